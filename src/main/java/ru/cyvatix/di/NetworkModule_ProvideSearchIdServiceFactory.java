/*
 * Each get() pulls a fresh OkHttpClient from its provider and passes it to the module's
 * provideSearchIdService, keeping nothing between calls. The static create and
 * provideSearchIdService let generated code build the factory or the service directly, and both
 * paths go through the same null check.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.core.search.SearchService;

/**
 * Dagger factory for the @Named search service that starts a search (SearchIdData answers).
 */
public final class NetworkModule_ProvideSearchIdServiceFactory implements Factory<SearchService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideSearchIdServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SearchService get() {
    return provideSearchIdService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideSearchIdServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSearchIdServiceFactory(module, okHttpClientProvider);
  }

  public static SearchService provideSearchIdService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // A null from the module throws NullPointerException with this message here, before it can
    // reach an injection site.
    return Preconditions.checkNotNull(instance.provideSearchIdService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
