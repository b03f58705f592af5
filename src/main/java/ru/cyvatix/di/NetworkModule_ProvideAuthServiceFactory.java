/*
 * Provides AuthService by passing an OkHttpClient.Builder, not a finished client, to
 * NetworkModule.provideAuthService. The builder is fetched on each get() call, and the returned
 * service must be non-null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.authorization.AuthService;

public final class NetworkModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  public final NetworkModule module;

  /**
   * Holds a builder provider, so the module receives a Builder rather than a built OkHttpClient.
   */
  public final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideAuthServiceFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public AuthService get() {
    return provideAuthService(module, builderProvider.get());
  }

  public static NetworkModule_ProvideAuthServiceFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideAuthServiceFactory(module, builderProvider);
  }

  public static AuthService provideAuthService(NetworkModule instance, OkHttpClient.Builder builder) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAuthService(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
