/*
 * Turns an OkHttpClient.Builder from its provider into an OkHttpClient through the module's
 * provideDefaultOkHttpClient, and checks the result for null. The builder is fetched again on
 * every get call.
 */
package com.calbelor.api.di;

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
    // Each call takes the builder from builderProvider again; whether that is a shared instance
    // depends on how that provider is bound.
    return provideDefaultOkHttpClient(module, builderProvider.get());
  }

  public static NetworkModule_ProvideDefaultOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideDefaultOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideDefaultOkHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder) {
    // Throws NullPointerException with this message if the module returns no client.
    return Preconditions.checkNotNull(instance.provideDefaultOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
