/*
 * Provides the okhttp3 Cache by passing the Application from its provider to the module's
 * provideHttpCache and refusing a null result. Cache is also a parameter type of the
 * OkHttpClient.Builder factory, so a Provider<Cache> built from this class fits there.
 */
package com.calbelor.api.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideHttpCacheFactory implements Factory<Cache> {
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  public NetworkModule_ProvideHttpCacheFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The Application is requested on each call, and the factory keeps no Cache of its own, so two
    // get calls invoke the module twice.
    return provideHttpCache(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideHttpCacheFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideHttpCache(NetworkModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
