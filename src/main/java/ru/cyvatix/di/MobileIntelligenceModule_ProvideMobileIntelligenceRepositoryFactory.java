/*
 * Creates a MobileIntelligenceRepository from an Application, a MobileIntelligenceApi.Service, a
 * ClientInfo.Builder and a CurrenciesRepository. Unlike the factories that hold a module instance,
 * it keeps no module object, because the module method it calls is static. get() resolves the four
 * providers and delegates to that static method.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.core.ads.api.entity.ClientInfo;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;

public final class MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory implements Factory<MobileIntelligenceRepository> {
  public final Provider<Application> appProvider;

  public final Provider<MobileIntelligenceApi.Service> serviceProvider;

  public final Provider<ClientInfo.Builder> clientInfoBuilderProvider;

  public final Provider<CurrenciesRepository> currenciesRepositoryProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get(), so a provider that
   * fails shows up at first use rather than here.
   */
  public MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory(
      Provider<Application> appProvider, Provider<MobileIntelligenceApi.Service> serviceProvider,
      Provider<ClientInfo.Builder> clientInfoBuilderProvider,
      Provider<CurrenciesRepository> currenciesRepositoryProvider) {
    this.appProvider = appProvider;
    this.serviceProvider = serviceProvider;
    this.clientInfoBuilderProvider = clientInfoBuilderProvider;
    this.currenciesRepositoryProvider = currenciesRepositoryProvider;
  }

  @Override
  public MobileIntelligenceRepository get() {
    // Arguments are evaluated left to right, so the Application is obtained first and the
    // currencies repository last. Each call fetches all four again.
    return provideMobileIntelligenceRepository(appProvider.get(), serviceProvider.get(), clientInfoBuilderProvider.get(), currenciesRepositoryProvider.get());
  }

  public static MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory create(
      Provider<Application> appProvider, Provider<MobileIntelligenceApi.Service> serviceProvider,
      Provider<ClientInfo.Builder> clientInfoBuilderProvider,
      Provider<CurrenciesRepository> currenciesRepositoryProvider) {
    return new MobileIntelligenceModule_ProvideMobileIntelligenceRepositoryFactory(appProvider, serviceProvider, clientInfoBuilderProvider, currenciesRepositoryProvider);
  }

  public static MobileIntelligenceRepository provideMobileIntelligenceRepository(Application app,
      MobileIntelligenceApi.Service service, ClientInfo.Builder clientInfoBuilder,
      CurrenciesRepository currenciesRepository) {
    // The module is referenced by class name, not through an instance, and a null repository from
    // it raises a NullPointerException with this message.
    return Preconditions.checkNotNull(MobileIntelligenceModule.provideMobileIntelligenceRepository(app, service, clientInfoBuilder, currenciesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
