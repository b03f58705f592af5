/*
 * Supplies a BuyRepository made by AppModule.provideBuyRepository from the BuyApi.Service that
 * buyServiceProvider gives. get resolves the service and calls the static provideBuyRepository,
 * which rejects null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.buy.BuyApi;
import ru.cyvatix.repositories.buy.BuyRepository;

public final class AppModule_ProvideBuyRepositoryFactory implements Factory<BuyRepository> {
  public final AppModule module;

  public final Provider<BuyApi.Service> buyServiceProvider;

  public AppModule_ProvideBuyRepositoryFactory(AppModule module,
      Provider<BuyApi.Service> buyServiceProvider) {
    this.module = module;
    this.buyServiceProvider = buyServiceProvider;
  }

  /**
   * The service is requested from its provider on each call, and the module is asked for a
   * repository each time; this class stores none.
   */
  @Override
  public BuyRepository get() {
    return provideBuyRepository(module, buyServiceProvider.get());
  }

  public static AppModule_ProvideBuyRepositoryFactory create(AppModule module,
      Provider<BuyApi.Service> buyServiceProvider) {
    return new AppModule_ProvideBuyRepositoryFactory(module, buyServiceProvider);
  }

  public static BuyRepository provideBuyRepository(AppModule instance, BuyApi.Service buyService) {
    return Preconditions.checkNotNull(instance.provideBuyRepository(buyService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
