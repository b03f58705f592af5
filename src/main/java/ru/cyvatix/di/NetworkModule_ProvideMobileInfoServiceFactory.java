/*
 * Supplies the nested MobileInfoApi.Service type by giving NetworkModule.provideMobileInfoService
 * the OkHttpClient from its provider. The binding is for that nested type, not for MobileInfoApi
 * itself.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;

public final class NetworkModule_ProvideMobileInfoServiceFactory implements Factory<MobileInfoApi.Service> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMobileInfoServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MobileInfoApi.Service get() {
    // On each get the client is fetched and the module method is called anew; the factory holds no
    // service instance.
    return provideMobileInfoService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMobileInfoServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMobileInfoServiceFactory(module, okHttpClientProvider);
  }

  public static MobileInfoApi.Service provideMobileInfoService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // A null result surfaces as a NullPointerException with this message rather than as null.
    return Preconditions.checkNotNull(instance.provideMobileInfoService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
