package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.assistedbooking.AssistedBookingService;

/**
 * Dagger factory for the assisted booking service, built on the shared OkHttpClient binding.
 */
public final class NetworkModule_ProvideAssistedBookingServiceFactory implements Factory<AssistedBookingService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideAssistedBookingServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AssistedBookingService get() {
    // A client is resolved from the provider on every call, and no service is cached here.
    return provideAssistedBookingService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideAssistedBookingServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideAssistedBookingServiceFactory(module, okHttpClientProvider);
  }

  public static AssistedBookingService provideAssistedBookingService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // A null service from the module triggers Dagger's non-null check with this message.
    return Preconditions.checkNotNull(instance.provideAssistedBookingService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
