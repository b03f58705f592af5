/*
 * Supplies DiscoverService by handing NetworkModule.provideDiscoverService an OkHttpClient.Builder
 * rather than a finished OkHttpClient. How the client for this service is completed from that
 * builder is up to the module method.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.discover.DiscoverService;

public final class NetworkModule_ProvideDiscoverServiceFactory implements Factory<DiscoverService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideDiscoverServiceFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public DiscoverService get() {
    // Each get fetches a builder from its provider and calls the module method again; nothing is
    // cached in this factory.
    return provideDiscoverService(module, builderProvider.get());
  }

  public static NetworkModule_ProvideDiscoverServiceFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideDiscoverServiceFactory(module, builderProvider);
  }

  public static DiscoverService provideDiscoverService(NetworkModule instance,
      OkHttpClient.Builder builder) {
    // A null service from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDiscoverService(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
