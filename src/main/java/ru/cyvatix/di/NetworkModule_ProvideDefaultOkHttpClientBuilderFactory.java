/*
 * Assembles an OkHttpClient.Builder by giving NetworkModule.provideDefaultOkHttpClientBuilder the
 * build info, six interceptors and the AsDns resolver. Each input comes from its own provider and
 * is resolved on every get call, then passed straight to the module method. The non-null result is
 * returned. The factory stores only these references and never caches the builder it returns.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.utils.AppBuildInfo;

public final class NetworkModule_ProvideDefaultOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final NetworkModule module;

  public final Provider<AppBuildInfo> buildInfoProvider;

  /**
   * Five fields share the type Provider<Interceptor> and differ only by name and constructor
   * position. Swapping two of them still compiles, but it hands the module the wrong interceptor
   * in that parameter slot.
   */
  public final Provider<Interceptor> clientDeviceInfoInterceptorProvider;

  /**
   * Unlike the other interceptors, this one is typed as AppsflyerHeaderInterceptor, so its
   * provider is bound to that class rather than to the plain Interceptor type.
   */
  public final Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider;

  public final Provider<Interceptor> errorInterceptorProvider;

  public final Provider<Interceptor> loggingInterceptorProvider;

  public final Provider<Interceptor> dnsBypassInterceptorProvider;

  public final Provider<Interceptor> stethoInterceptorProvider;

  public final Provider<AsDns> dnsProvider;

  public NetworkModule_ProvideDefaultOkHttpClientBuilderFactory(NetworkModule module,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<Interceptor> clientDeviceInfoInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider,
      Provider<Interceptor> stethoInterceptorProvider, Provider<AsDns> dnsProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.clientDeviceInfoInterceptorProvider = clientDeviceInfoInterceptorProvider;
    this.appsflyerInterceptorProvider = appsflyerInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.dnsBypassInterceptorProvider = dnsBypassInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.dnsProvider = dnsProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Arguments are resolved left to right in the same order as the module method's parameters:
    // build info, client device info interceptor, appsflyer interceptor, error, logging, DNS
    // bypass and stetho interceptors, then the DNS resolver.
    return provideDefaultOkHttpClientBuilder(module, buildInfoProvider.get(), clientDeviceInfoInterceptorProvider.get(), appsflyerInterceptorProvider.get(), errorInterceptorProvider.get(), loggingInterceptorProvider.get(), dnsBypassInterceptorProvider.get(), stethoInterceptorProvider.get(), dnsProvider.get());
  }

  /**
   * Takes the providers in exactly the order the constructor expects, so both signatures must
   * change together when an input is added.
   */
  public static NetworkModule_ProvideDefaultOkHttpClientBuilderFactory create(NetworkModule module,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<Interceptor> clientDeviceInfoInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider,
      Provider<Interceptor> stethoInterceptorProvider, Provider<AsDns> dnsProvider) {
    return new NetworkModule_ProvideDefaultOkHttpClientBuilderFactory(module, buildInfoProvider, clientDeviceInfoInterceptorProvider, appsflyerInterceptorProvider, errorInterceptorProvider, loggingInterceptorProvider, dnsBypassInterceptorProvider, stethoInterceptorProvider, dnsProvider);
  }

  public static OkHttpClient.Builder provideDefaultOkHttpClientBuilder(NetworkModule instance,
      AppBuildInfo buildInfo, Interceptor clientDeviceInfoInterceptor,
      AppsflyerHeaderInterceptor appsflyerInterceptor, Interceptor errorInterceptor,
      Interceptor loggingInterceptor, Interceptor dnsBypassInterceptor,
      Interceptor stethoInterceptor, AsDns dns) {
    // A null builder from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideDefaultOkHttpClientBuilder(buildInfo, clientDeviceInfoInterceptor, appsflyerInterceptor, errorInterceptor, loggingInterceptor, dnsBypassInterceptor, stethoInterceptor, dns), "Cannot return null from a non-@Nullable @Provides method");
  }
}
