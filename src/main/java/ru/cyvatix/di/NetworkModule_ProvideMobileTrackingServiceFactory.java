/*
 * Supplies MobileTrackingService by passing the OkHttpClient from its provider to
 * NetworkModule.provideMobileTrackingService. Like the other built-client factories, it depends on
 * a finished client rather than on a builder.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.mobiletracking.MobileTrackingService;

public final class NetworkModule_ProvideMobileTrackingServiceFactory implements Factory<MobileTrackingService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMobileTrackingServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MobileTrackingService get() {
    // The client is requested and the module method is invoked on each get; this factory stores
    // nothing besides its two references.
    return provideMobileTrackingService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMobileTrackingServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMobileTrackingServiceFactory(module, okHttpClientProvider);
  }

  public static MobileTrackingService provideMobileTrackingService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMobileTrackingService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
