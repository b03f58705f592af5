/*
 * Adapts the module's logging interceptor method to a Dagger Provider that needs only the module
 * instance.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Supplies the logging Interceptor from NetworkModule and needs nothing besides the module.
 */
public final class NetworkModule_ProvideLoggingInterceptorFactory implements Factory<Interceptor> {
  public final NetworkModule module;

  public NetworkModule_ProvideLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Each call builds a new HttpLoggingInterceptor, and nothing here caches it, so the @Singleton
    // scope has to come from whatever wraps this factory.
    return provideLoggingInterceptor(module);
  }

  public static NetworkModule_ProvideLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideLoggingInterceptorFactory(module);
  }

  public static Interceptor provideLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
