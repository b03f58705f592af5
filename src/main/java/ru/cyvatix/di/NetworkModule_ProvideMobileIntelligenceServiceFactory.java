/*
 * Supplies the nested MobileIntelligenceApi.Service type by passing the OkHttpClient from its
 * provider to NetworkModule.provideMobileIntelligenceService. It depends on a built client, not on
 * the builder binding.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;

public final class NetworkModule_ProvideMobileIntelligenceServiceFactory implements Factory<MobileIntelligenceApi.Service> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMobileIntelligenceServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MobileIntelligenceApi.Service get() {
    // Every get resolves the client first and then calls the module method, so a failure in the
    // client provider stops the service from being created.
    return provideMobileIntelligenceService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMobileIntelligenceServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMobileIntelligenceServiceFactory(module, okHttpClientProvider);
  }

  public static MobileIntelligenceApi.Service provideMobileIntelligenceService(
      NetworkModule instance, OkHttpClient okHttpClient) {
    // A null service from the module method is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideMobileIntelligenceService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
