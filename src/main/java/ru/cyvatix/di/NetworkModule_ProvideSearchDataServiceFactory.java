/*
 * Adapts the module's results-polling search method to a Dagger Provider. get() takes the default
 * client from its provider, and the module builds a Retrofit SearchService on it with the
 * SearchData converter as the only one; a null result is rejected.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.core.search.SearchService;

/**
 * Dagger factory for the @Named search service that polls the results (SearchData packages).
 */
public final class NetworkModule_ProvideSearchDataServiceFactory implements Factory<SearchService> {
  public final NetworkModule module;

  /**
   * The unqualified default client; the SEARCH_DATA_SERVICE qualifier belongs to the result, not
   * to this input.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideSearchDataServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SearchService get() {
    return provideSearchDataService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideSearchDataServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSearchDataServiceFactory(module, okHttpClientProvider);
  }

  public static SearchService provideSearchDataService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideSearchDataService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
