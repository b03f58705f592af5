/*
 * Produces a SocialNetworkInteractor by calling LoginModule.provideSocialNetworkInteractor with a
 * DeviceDataProvider, a LocaleRepository and a FeatureFlagsRepository. Each get call reads one
 * value from each of the three providers and forwards them through the static
 * provideSocialNetworkInteractor. Callers that already hold the values can call that static method
 * directly. A null result from the module raises an exception instead of being returned.
 */
package ru.cyvatix.screen.auth.di;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor;
import ru.cyvatix.source.DeviceDataProvider;

public final class LoginModule_ProvideSocialNetworkInteractorFactory implements Factory<SocialNetworkInteractor> {
  public final LoginModule module;

  /**
   * The field is a Provider whose element type is itself named DeviceDataProvider; calling get on
   * it yields the DeviceDataProvider instance passed to the module.
   */
  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<LocaleRepository> localeRepositoryProvider;

  public final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public LoginModule_ProvideSocialNetworkInteractorFactory(LoginModule module,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.module = module;
    this.deviceDataProvider = deviceDataProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public SocialNetworkInteractor get() {
    // Every call fetches new values from all three providers and calls the module again, so no
    // interactor is reused by this factory.
    return provideSocialNetworkInteractor(module, deviceDataProvider.get(), localeRepositoryProvider.get(), featureFlagsRepositoryProvider.get());
  }

  public static LoginModule_ProvideSocialNetworkInteractorFactory create(LoginModule module,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new LoginModule_ProvideSocialNetworkInteractorFactory(module, deviceDataProvider, localeRepositoryProvider, featureFlagsRepositoryProvider);
  }

  public static SocialNetworkInteractor provideSocialNetworkInteractor(LoginModule instance,
      DeviceDataProvider deviceDataProvider, LocaleRepository localeRepository,
      FeatureFlagsRepository featureFlagsRepository) {
    return Preconditions.checkNotNull(instance.provideSocialNetworkInteractor(deviceDataProvider, localeRepository, featureFlagsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
