/*
 * Supplies a BlastPromoRepository to Dagger from four dependencies: a ProfileService,
 * AppPreferences, an AmplitudeTracker and an AsRemoteConfigRepository. Each has its own Provider
 * field, set once in the constructor. get resolves all four and passes them, in that order, to the
 * static provideBlastPromoRepository. That method calls AppModule.provideBlastPromoRepository and
 * rejects a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.profile.ProfileService;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.profile.BlastPromoRepository;
import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class AppModule_ProvideBlastPromoRepositoryFactory implements Factory<BlastPromoRepository> {
  public final AppModule module;

  public final Provider<ProfileService> serviceProvider;

  public final Provider<AppPreferences> prefsProvider;

  public final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * The providers are stored, not resolved, so nothing is built until get is called.
   */
  public AppModule_ProvideBlastPromoRepositoryFactory(AppModule module,
      Provider<ProfileService> serviceProvider, Provider<AppPreferences> prefsProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.prefsProvider = prefsProvider;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  /**
   * The four providers are read left to right on each call. If any one of them throws, the build
   * stops before the module is reached.
   */
  @Override
  public BlastPromoRepository get() {
    return provideBlastPromoRepository(module, serviceProvider.get(), prefsProvider.get(), amplitudeTrackerProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static AppModule_ProvideBlastPromoRepositoryFactory create(AppModule module,
      Provider<ProfileService> serviceProvider, Provider<AppPreferences> prefsProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new AppModule_ProvideBlastPromoRepositoryFactory(module, serviceProvider, prefsProvider, amplitudeTrackerProvider, remoteConfigRepositoryProvider);
  }

  /**
   * The parameter order matches the module method; a null repository from the module throws
   * NullPointerException.
   */
  public static BlastPromoRepository provideBlastPromoRepository(AppModule instance,
      ProfileService service, AppPreferences prefs, AmplitudeTracker amplitudeTracker,
      AsRemoteConfigRepository remoteConfigRepository) {
    return Preconditions.checkNotNull(instance.provideBlastPromoRepository(service, prefs, amplitudeTracker, remoteConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
