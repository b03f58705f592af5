/*
 * Turns the ClientDeviceInfoHeaderBuilder from its provider into an OkHttp Interceptor through
 * NetworkModule.provideClientDeviceInfoHeaderInterceptor. This makes the header builder binding a
 * dependency of this interceptor binding.
 */
package ru.cyvatix.di;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  public final Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider;

  public NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory(NetworkModule module,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    this.module = module;
    this.clientDeviceInfoHeaderBuilderProvider = clientDeviceInfoHeaderBuilderProvider;
  }

  @Override
  public Interceptor get() {
    // The builder is fetched from its provider on every get call and the module method runs each
    // time, so no interceptor is cached here.
    return provideClientDeviceInfoHeaderInterceptor(module, clientDeviceInfoHeaderBuilderProvider.get());
  }

  public static NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory create(
      NetworkModule module,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    return new NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory(module, clientDeviceInfoHeaderBuilderProvider);
  }

  public static Interceptor provideClientDeviceInfoHeaderInterceptor(NetworkModule instance,
      ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder) {
    // A null interceptor from the module method becomes a NullPointerException with this message
    // instead of reaching whatever consumes this binding.
    return Preconditions.checkNotNull(instance.provideClientDeviceInfoHeaderInterceptor(clientDeviceInfoHeaderBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
