/*
 * Produces the Interceptor built by NetworkModule.provideOkHttpErrorInterceptor from
 * AsAppStatistics and DeviceDataProvider, both taken from providers. Another factory takes exactly
 * the same two inputs and also yields Interceptor, so the only difference between them is the
 * module method each one calls.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;

public final class NetworkModule_ProvideOkHttpErrorInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  public final Provider<AsAppStatistics> asAppStatisticsProvider;

  /**
   * Named deviceDataProvider, but it is a Provider of DeviceDataProvider; calling get on it yields
   * the DeviceDataProvider instance itself.
   */
  public final Provider<DeviceDataProvider> deviceDataProvider;

  public NetworkModule_ProvideOkHttpErrorInterceptorFactory(NetworkModule module,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.module = module;
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public Interceptor get() {
    // Statistics are requested before device data, matching the parameter order of the module
    // method; nothing is cached between calls.
    return provideOkHttpErrorInterceptor(module, asAppStatisticsProvider.get(), deviceDataProvider.get());
  }

  public static NetworkModule_ProvideOkHttpErrorInterceptorFactory create(NetworkModule module,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new NetworkModule_ProvideOkHttpErrorInterceptorFactory(module, asAppStatisticsProvider, deviceDataProvider);
  }

  public static Interceptor provideOkHttpErrorInterceptor(NetworkModule instance,
      AsAppStatistics asAppStatistics, DeviceDataProvider deviceDataProvider) {
    // A null interceptor from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpErrorInterceptor(asAppStatistics, deviceDataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
