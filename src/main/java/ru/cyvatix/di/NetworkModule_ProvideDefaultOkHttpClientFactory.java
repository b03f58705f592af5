/*
 * Builds an OkHttpClient by passing the OkHttpClient.Builder from its provider to
 * NetworkModule.provideDefaultOkHttpClient. This ties the client to whatever binding supplies that
 * builder.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideDefaultOkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideDefaultOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The factory keeps no client of its own, so each get requests a builder and calls the module
    // method again.
    return provideDefaultOkHttpClient(module, builderProvider.get());
  }

  public static NetworkModule_ProvideDefaultOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideDefaultOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideDefaultOkHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder) {
    // A null client from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDefaultOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
