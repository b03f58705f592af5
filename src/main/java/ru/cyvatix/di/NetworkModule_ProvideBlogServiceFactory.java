/*
 * Provides BlogService by handing NetworkModule an OkHttpClient taken from its provider each time
 * get() runs. The module's result is checked for null before it is returned.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.blog.BlogService;

public final class NetworkModule_ProvideBlogServiceFactory implements Factory<BlogService> {
  public final NetworkModule module;

  /**
   * Resolved lazily, so the client is not needed until the first get() call.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideBlogServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BlogService get() {
    return provideBlogService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideBlogServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideBlogServiceFactory(module, okHttpClientProvider);
  }

  public static BlogService provideBlogService(NetworkModule instance, OkHttpClient okHttpClient) {
    // Throws a NullPointerException with this message if the module yields no service.
    return Preconditions.checkNotNull(instance.provideBlogService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
