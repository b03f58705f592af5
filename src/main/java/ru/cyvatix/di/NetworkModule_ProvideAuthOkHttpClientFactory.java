/*
 * Turns an OkHttpClient.Builder from its provider into an OkHttpClient through
 * NetworkModule.provideAuthOkHttpClient, fetching the builder on each get() call.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideAuthOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call repeats both the builder lookup and the module call, so how often a client is
    // built depends on how often callers invoke get().
    return provideAuthOkHttpClient(module, builderProvider.get());
  }

  public static NetworkModule_ProvideAuthOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideAuthOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideAuthOkHttpClient(NetworkModule instance, OkHttpClient.Builder builder) {
    // The builder reaches the module without a null check; a null client from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAuthOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
