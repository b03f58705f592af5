/*
 * Builds the CalbelorApi object on demand. It pulls one value from each of eight providers and
 * passes them, with the NetworkModule, to the module's provideCalbelorApi method. The constructor
 * and create only store the providers, and nothing is resolved until get is called. Each get call
 * therefore asks every provider again, in the order the parameters are listed. The static
 * provideCalbelorApi is the single path to the module and rejects a null result, so callers of get
 * never receive null.
 */
package com.calbelor.api.di;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.interceptor.ForceABInterceptor;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

/**
 * Holds no state besides the module and the providers set once in the constructor, so one instance
 * can serve any number of get calls.
 */
public final class NetworkModule_ProvideCalbelorApiFactory implements Factory<CalbelorApi> {
  public final NetworkModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public final Provider<DeveloperPreferences> developerPreferencesProvider;

  public final Provider<CalbelorApiInterceptor> apiInterceptorProvider;

  public final Provider<ForceABInterceptor> forceABInterceptorProvider;

  /**
   * Token and host share the type Provider<String> and are told apart only by their position in
   * the constructor, create and provideCalbelorApi. Swapping the two arguments still compiles and
   * would hand the host where the token is expected.
   */
  public final Provider<String> tokenProvider;

  public final Provider<String> hostProvider;

  public NetworkModule_ProvideCalbelorApiFactory(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<CalbelorApiInterceptor> apiInterceptorProvider,
      Provider<ForceABInterceptor> forceABInterceptorProvider, Provider<String> tokenProvider,
      Provider<String> hostProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.apiInterceptorProvider = apiInterceptorProvider;
    this.forceABInterceptorProvider = forceABInterceptorProvider;
    this.tokenProvider = tokenProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public CalbelorApi get() {
    // Each provider's get runs here, left to right, before the module is called; if any provider
    // throws, the module method is never reached.
    return provideCalbelorApi(module, buildInfoProvider.get(), clientBuilderProvider.get(), callAdapterFactoryProvider.get(), developerPreferencesProvider.get(), apiInterceptorProvider.get(), forceABInterceptorProvider.get(), tokenProvider.get(), hostProvider.get());
  }

  public static NetworkModule_ProvideCalbelorApiFactory create(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<CalbelorApiInterceptor> apiInterceptorProvider,
      Provider<ForceABInterceptor> forceABInterceptorProvider, Provider<String> tokenProvider,
      Provider<String> hostProvider) {
    return new NetworkModule_ProvideCalbelorApiFactory(module, buildInfoProvider, clientBuilderProvider, callAdapterFactoryProvider, developerPreferencesProvider, apiInterceptorProvider, forceABInterceptorProvider, tokenProvider, hostProvider);
  }

  public static CalbelorApi provideCalbelorApi(NetworkModule instance, BuildInfo buildInfo,
      OkHttpClient.Builder clientBuilder, CallAdapter.Factory callAdapterFactory,
      DeveloperPreferences developerPreferences, CalbelorApiInterceptor apiInterceptor,
      ForceABInterceptor forceABInterceptor, String token, String host) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so a null becomes a failure at the point of injection.
    return Preconditions.checkNotNull(instance.provideCalbelorApi(buildInfo, clientBuilder, callAdapterFactory, developerPreferences, apiInterceptor, forceABInterceptor, token, host), "Cannot return null from a non-@Nullable @Provides method");
  }
}
