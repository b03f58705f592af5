/*
 * Produces the BuyReviewApi.Service by giving the NetworkModule an OkHttpClient taken from its
 * provider on every get() call. create and provideAfterBuyService offer the same path, without a
 * client or with a ready one.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.buyreview.BuyReviewApi;

public final class NetworkModule_ProvideAfterBuyServiceFactory implements Factory<BuyReviewApi.Service> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideAfterBuyServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public BuyReviewApi.Service get() {
    return provideAfterBuyService(module, clientProvider.get());
  }

  public static NetworkModule_ProvideAfterBuyServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideAfterBuyServiceFactory(module, clientProvider);
  }

  public static BuyReviewApi.Service provideAfterBuyService(NetworkModule instance,
      OkHttpClient client) {
    // Only the returned service is null-checked; a null client from the provider reaches the
    // module unchanged.
    return Preconditions.checkNotNull(instance.provideAfterBuyService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
