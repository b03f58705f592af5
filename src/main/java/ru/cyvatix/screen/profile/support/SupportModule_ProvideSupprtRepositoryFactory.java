/*
 * Supplies a SupportRepository by taking a MobileInfoApi.Service from its provider and passing it
 * to SupportModule.provideSupprtRepository on each get. The static create and provide methods let
 * callers build the factory or run the provision directly.
 */
package ru.cyvatix.screen.profile.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.screen.profile.support.domain.SupportRepository;

public final class SupportModule_ProvideSupprtRepositoryFactory implements Factory<SupportRepository> {
  public final SupportModule module;

  public final Provider<MobileInfoApi.Service> apiProvider;

  public SupportModule_ProvideSupprtRepositoryFactory(SupportModule module, Provider<MobileInfoApi.Service> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SupportRepository get() {
    // The service is fetched from apiProvider on every call, so whether it is shared depends on
    // that provider's scope.
    return provideSupprtRepository(module, apiProvider.get());
  }

  public static SupportModule_ProvideSupprtRepositoryFactory create(SupportModule module, Provider<MobileInfoApi.Service> apiProvider) {
    return new SupportModule_ProvideSupprtRepositoryFactory(module, apiProvider);
  }

  public static SupportRepository provideSupprtRepository(SupportModule instance, MobileInfoApi.Service api) {
    // A null repository from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideSupprtRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
