/*
 * Builds the JwtHeaderInterceptor by taking an AuthJwtProvider from its provider and giving it to
 * the module's provideJwtHeaderInterceptor, with a null check on the result. There is one
 * dependency and one call, and get is the only place the provider is read.
 */
package com.calbelor.api.di;

import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.api.interceptor.JwtHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideJwtHeaderInterceptorFactory implements Factory<JwtHeaderInterceptor> {
  public final NetworkModule module;

  /**
   * Supplies an AuthJwtProvider object that is handed to the module; the field name drops the
   * Provider suffix the other fields use.
   */
  public final Provider<AuthJwtProvider> authJwtProvider;

  public NetworkModule_ProvideJwtHeaderInterceptorFactory(NetworkModule module,
      Provider<AuthJwtProvider> authJwtProvider) {
    this.module = module;
    this.authJwtProvider = authJwtProvider;
  }

  @Override
  public JwtHeaderInterceptor get() {
    return provideJwtHeaderInterceptor(module, authJwtProvider.get());
  }

  public static NetworkModule_ProvideJwtHeaderInterceptorFactory create(NetworkModule module,
      Provider<AuthJwtProvider> authJwtProvider) {
    return new NetworkModule_ProvideJwtHeaderInterceptorFactory(module, authJwtProvider);
  }

  public static JwtHeaderInterceptor provideJwtHeaderInterceptor(NetworkModule instance,
      AuthJwtProvider authJwtProvider) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.provideJwtHeaderInterceptor(authJwtProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
