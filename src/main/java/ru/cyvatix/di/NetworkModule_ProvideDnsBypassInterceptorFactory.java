/*
 * Creates the DNS bypass Interceptor by passing the AsDns resolver from its provider to
 * NetworkModule.provideDnsBypassInterceptor. The same AsDns type is also a direct input of the
 * default client builder factory.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.AsDns;

public final class NetworkModule_ProvideDnsBypassInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  public final Provider<AsDns> dnsProvider;

  public NetworkModule_ProvideDnsBypassInterceptorFactory(NetworkModule module,
      Provider<AsDns> dnsProvider) {
    this.module = module;
    this.dnsProvider = dnsProvider;
  }

  @Override
  public Interceptor get() {
    // The resolver is requested on every get call, before the module method runs.
    return provideDnsBypassInterceptor(module, dnsProvider.get());
  }

  public static NetworkModule_ProvideDnsBypassInterceptorFactory create(NetworkModule module,
      Provider<AsDns> dnsProvider) {
    return new NetworkModule_ProvideDnsBypassInterceptorFactory(module, dnsProvider);
  }

  public static Interceptor provideDnsBypassInterceptor(NetworkModule instance, AsDns dns) {
    // A null interceptor from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideDnsBypassInterceptor(dns), "Cannot return null from a non-@Nullable @Provides method");
  }
}
