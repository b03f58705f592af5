/*
 * Supplies a BoomerangPromoRepository to Dagger from a ProfileService, AppPreferences, an
 * AsRemoteConfigRepository and a LocaleRepository, each held as its own Provider. get resolves all
 * four and hands them to the static provideBoomerangPromoRepository. That method calls
 * AppModule.provideBoomerangPromoRepository and turns a null result into NullPointerException. The
 * static create takes the same arguments as the constructor.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.profile.ProfileService;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.BoomerangPromoRepository;

public final class AppModule_ProvideBoomerangPromoRepositoryFactory implements Factory<BoomerangPromoRepository> {
  public final AppModule module;

  public final Provider<ProfileService> serviceProvider;

  public final Provider<AppPreferences> prefsProvider;

  public final Provider<AsRemoteConfigRepository> remoteConfigProvider;

  public final Provider<LocaleRepository> localeRepositoryProvider;

  /**
   * Only the providers are kept; no dependency is requested until get runs.
   */
  public AppModule_ProvideBoomerangPromoRepositoryFactory(AppModule module,
      Provider<ProfileService> serviceProvider, Provider<AppPreferences> prefsProvider,
      Provider<AsRemoteConfigRepository> remoteConfigProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.prefsProvider = prefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  /**
   * The providers are queried in argument order, left to right, on every call. If one of them
   * throws, the module is never asked.
   */
  @Override
  public BoomerangPromoRepository get() {
    return provideBoomerangPromoRepository(module, serviceProvider.get(), prefsProvider.get(), remoteConfigProvider.get(), localeRepositoryProvider.get());
  }

  public static AppModule_ProvideBoomerangPromoRepositoryFactory create(AppModule module,
      Provider<ProfileService> serviceProvider, Provider<AppPreferences> prefsProvider,
      Provider<AsRemoteConfigRepository> remoteConfigProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    return new AppModule_ProvideBoomerangPromoRepositoryFactory(module, serviceProvider, prefsProvider, remoteConfigProvider, localeRepositoryProvider);
  }

  /**
   * The arguments go to the module in the same order they arrive, and a null result is rejected
   * with the message below.
   */
  public static BoomerangPromoRepository provideBoomerangPromoRepository(AppModule instance,
      ProfileService service, AppPreferences prefs, AsRemoteConfigRepository remoteConfigRepository,
      LocaleRepository localeRepository) {
    return Preconditions.checkNotNull(instance.provideBoomerangPromoRepository(service, prefs, remoteConfigRepository, localeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
