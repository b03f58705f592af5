/*
 * Produces the HttpLoggingInterceptor from BuildInfo through the module's
 * provideHttpLoggingInterceptor, and fails at once on null. BuildInfo is the only input, so any
 * difference in logging between builds comes from the module method, not from this class.
 */
package com.calbelor.api.di;

import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  public final NetworkModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // BuildInfo is fetched anew on each call, and each call asks the module for a new interceptor.
    return provideHttpLoggingInterceptor(module, buildInfoProvider.get());
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(module, buildInfoProvider);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule instance,
      BuildInfo buildInfo) {
    // A module that returned null here would raise NullPointerException with this message instead
    // of yielding a missing interceptor.
    return Preconditions.checkNotNull(instance.provideHttpLoggingInterceptor(buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
