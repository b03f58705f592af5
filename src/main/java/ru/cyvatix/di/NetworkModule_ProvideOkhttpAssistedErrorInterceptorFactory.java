/*
 * Produces the Interceptor built by NetworkModule.provideOkhttpAssistedErrorInterceptor from
 * AsAppStatistics and DeviceDataProvider. Its inputs and result type match the OkHttp error
 * interceptor factory exactly, so choosing the wrong factory would still compile. The module
 * method called is what separates the two.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;

public final class NetworkModule_ProvideOkhttpAssistedErrorInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  public final Provider<AsAppStatistics> asAppStatisticsProvider;

  /**
   * Holds a Provider of DeviceDataProvider despite the name; the actual DeviceDataProvider comes
   * from calling get on it.
   */
  public final Provider<DeviceDataProvider> deviceDataProvider;

  public NetworkModule_ProvideOkhttpAssistedErrorInterceptorFactory(NetworkModule module,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.module = module;
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public Interceptor get() {
    // Each get resolves statistics, then device data, then runs the module method, so two calls
    // produce two separate module invocations.
    return provideOkhttpAssistedErrorInterceptor(module, asAppStatisticsProvider.get(), deviceDataProvider.get());
  }

  public static NetworkModule_ProvideOkhttpAssistedErrorInterceptorFactory create(
      NetworkModule module, Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    // Static equivalent of the constructor, taking the providers in the same order.
    return new NetworkModule_ProvideOkhttpAssistedErrorInterceptorFactory(module, asAppStatisticsProvider, deviceDataProvider);
  }

  public static Interceptor provideOkhttpAssistedErrorInterceptor(NetworkModule instance,
      AsAppStatistics asAppStatistics, DeviceDataProvider deviceDataProvider) {
    // A null interceptor from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideOkhttpAssistedErrorInterceptor(asAppStatistics, deviceDataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
