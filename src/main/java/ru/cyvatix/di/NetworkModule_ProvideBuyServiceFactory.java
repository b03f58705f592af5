/*
 * Supplies BuyApi.Service by giving NetworkModule a HostsConfig and five interceptors: logging,
 * error, Appsflyer header, JWT header and dev-settings host. get() resolves all six providers on
 * every call, in argument-list order, and forwards them with the module; the module's result must
 * be non-null. The static create and provideBuyService offer the same wiring, without a factory
 * instance or with ready values.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.DevSettingsHostInterceptor;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.JwtHeaderInterceptor;
import ru.cyvatix.api.buy.BuyApi;

public final class NetworkModule_ProvideBuyServiceFactory implements Factory<BuyApi.Service> {
  public final NetworkModule module;

  public final Provider<HostsConfig> hostsConfigProvider;

  /**
   * This and errorInterceptorProvider share the type Provider<Interceptor>. Swapping them in the
   * constructor or create call still compiles, and silently puts the logging interceptor in the
   * error slot and the error interceptor in the logging slot.
   */
  public final Provider<Interceptor> loggingInterceptorProvider;

  public final Provider<Interceptor> errorInterceptorProvider;

  public final Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider;

  public final Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  public final Provider<DevSettingsHostInterceptor> devSettingsHostInterceptorProvider;

  /**
   * Parameter order must match create and provideBuyService. For example, the second and third
   * arguments are both Interceptor providers, and only their position tells them apart.
   */
  public NetworkModule_ProvideBuyServiceFactory(NetworkModule module,
      Provider<HostsConfig> hostsConfigProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
      Provider<DevSettingsHostInterceptor> devSettingsHostInterceptorProvider) {
    this.module = module;
    this.hostsConfigProvider = hostsConfigProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.appsflyerInterceptorProvider = appsflyerInterceptorProvider;
    this.jwtHeaderInterceptorProvider = jwtHeaderInterceptorProvider;
    this.devSettingsHostInterceptorProvider = devSettingsHostInterceptorProvider;
  }

  @Override
  public BuyApi.Service get() {
    // Java evaluates these arguments left to right, so HostsConfig is fetched first and the
    // dev-settings interceptor last. A provider that throws stops the later ones from being asked.
    return provideBuyService(module, hostsConfigProvider.get(), loggingInterceptorProvider.get(), errorInterceptorProvider.get(), appsflyerInterceptorProvider.get(), jwtHeaderInterceptorProvider.get(), devSettingsHostInterceptorProvider.get());
  }

  public static NetworkModule_ProvideBuyServiceFactory create(NetworkModule module,
      Provider<HostsConfig> hostsConfigProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
      Provider<DevSettingsHostInterceptor> devSettingsHostInterceptorProvider) {
    return new NetworkModule_ProvideBuyServiceFactory(module, hostsConfigProvider, loggingInterceptorProvider, errorInterceptorProvider, appsflyerInterceptorProvider, jwtHeaderInterceptorProvider, devSettingsHostInterceptorProvider);
  }

  public static BuyApi.Service provideBuyService(NetworkModule instance, HostsConfig hostsConfig,
      Interceptor loggingInterceptor, Interceptor errorInterceptor,
      AppsflyerHeaderInterceptor appsflyerInterceptor,
      JwtHeaderInterceptor jwtHeaderInterceptor,
      DevSettingsHostInterceptor devSettingsHostInterceptor) {
    // A null service from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBuyService(hostsConfig, loggingInterceptor, errorInterceptor, appsflyerInterceptor, jwtHeaderInterceptor, devSettingsHostInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
