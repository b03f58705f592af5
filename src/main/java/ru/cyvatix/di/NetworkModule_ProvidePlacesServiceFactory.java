/*
 * Supplies PlacesService by passing NetworkModule.providePlacesService an OkHttpClient.Builder
 * rather than a built client. This places it with the discover factory and not with the factories
 * that take an OkHttpClient.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.places.PlacesService;

public final class NetworkModule_ProvidePlacesServiceFactory implements Factory<PlacesService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvidePlacesServiceFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public PlacesService get() {
    // A builder is requested from its provider on every get call, and the module method runs each
    // time.
    return providePlacesService(module, builderProvider.get());
  }

  public static NetworkModule_ProvidePlacesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvidePlacesServiceFactory(module, builderProvider);
  }

  public static PlacesService providePlacesService(NetworkModule instance,
      OkHttpClient.Builder builder) {
    // A null service from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlacesService(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
