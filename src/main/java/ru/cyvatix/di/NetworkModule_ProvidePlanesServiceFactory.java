/*
 * Supplies PlanesService by passing the built OkHttpClient from its provider to
 * NetworkModule.providePlanesService. It depends on a finished client, not on the builder binding.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.planes.PlanesService;

public final class NetworkModule_ProvidePlanesServiceFactory implements Factory<PlanesService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvidePlanesServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public PlanesService get() {
    // Each get asks for a client and calls the module method again; no service is kept here.
    return providePlanesService(module, clientProvider.get());
  }

  public static NetworkModule_ProvidePlanesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvidePlanesServiceFactory(module, clientProvider);
  }

  public static PlanesService providePlanesService(NetworkModule instance, OkHttpClient client) {
    // A null service from the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlanesService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
