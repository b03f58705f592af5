/*
 * Creates the CalbelorApiInterceptor by reading an Application, an AnalyticsIdsProvider, BuildInfo
 * and two strings from their providers and handing them to the module's
 * provideCalbelorApiInterceptor. Nothing is read at construction. Each get call resolves all five
 * providers, then the static method forwards them and rejects a null result.
 */
package com.calbelor.api.di;

import android.app.Application;

import com.calbelor.api.di.provider.AnalyticsIdsProvider;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCalbelorApiInterceptorFactory implements Factory<CalbelorApiInterceptor> {
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AnalyticsIdsProvider> analyticsIdsProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  /**
   * The token and host providers have the same type here too, so they depend on argument order;
   * the order must match create and the static method, with token before host.
   */
  public final Provider<String> tokenProvider;

  public final Provider<String> hostProvider;

  public NetworkModule_ProvideCalbelorApiInterceptorFactory(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsIdsProvider> analyticsIdsProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<String> tokenProvider, Provider<String> hostProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.analyticsIdsProvider = analyticsIdsProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.tokenProvider = tokenProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public CalbelorApiInterceptor get() {
    // Arguments are fetched in declaration order, so a failing provider stops the call before
    // later providers are touched.
    return provideCalbelorApiInterceptor(module, applicationProvider.get(), analyticsIdsProvider.get(), buildInfoProvider.get(), tokenProvider.get(), hostProvider.get());
  }

  public static NetworkModule_ProvideCalbelorApiInterceptorFactory create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsIdsProvider> analyticsIdsProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<String> tokenProvider, Provider<String> hostProvider) {
    return new NetworkModule_ProvideCalbelorApiInterceptorFactory(module, applicationProvider, analyticsIdsProvider, buildInfoProvider, tokenProvider, hostProvider);
  }

  public static CalbelorApiInterceptor provideCalbelorApiInterceptor(NetworkModule instance,
      Application application, AnalyticsIdsProvider analyticsIdsProvider, BuildInfo buildInfo,
      String token, String host) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // interceptor.
    return Preconditions.checkNotNull(instance.provideCalbelorApiInterceptor(application, analyticsIdsProvider, buildInfo, token, host), "Cannot return null from a non-@Nullable @Provides method");
  }
}
