/*
 * Builds the AccountApi binding by resolving five providers and passing their values to
 * NetworkModule.provideAccountApi, in the module method's parameter order. The factory stores
 * providers rather than values, so nothing is resolved until get(). The component wraps this
 * factory in DoubleCheck, so get() runs once per component. Its client builder provider is
 * unscoped there, so the builder this factory receives is new and not shared with the other
 * clients.
 */
package com.calbelor.api.di;

import com.calbelor.api.AccountApi;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.calbelor.api.interceptor.JwtHeaderInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

@SuppressWarnings("PMD")
public final class NetworkModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  public final NetworkModule module;

  public final Provider<DeveloperPreferences> developerPreferencesProvider;

  public final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public final Provider<CalbelorApiInterceptor> apiInterceptorProvider;

  public final Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  public NetworkModule_ProvideAccountApiFactory(
          NetworkModule module,
          Provider<DeveloperPreferences> developerPreferencesProvider,
          Provider<OkHttpClient.Builder> clientBuilderProvider,
          Provider<CallAdapter.Factory> callAdapterFactoryProvider,
          Provider<CalbelorApiInterceptor> apiInterceptorProvider,
          Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider) {
    this.module = module;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.apiInterceptorProvider = apiInterceptorProvider;
    this.jwtHeaderInterceptorProvider = jwtHeaderInterceptorProvider;
  }

  @Override
  public AccountApi get() {
    // Java evaluates the arguments left to right, from developer preferences to the JWT
    // interceptor. If any provider throws, the module method is never reached and no AccountApi is
    // created.
    return provideAccountApi(module, developerPreferencesProvider.get(), clientBuilderProvider.get(), callAdapterFactoryProvider.get(), apiInterceptorProvider.get(), jwtHeaderInterceptorProvider.get());
  }

  /**
   * Equivalent to the constructor. The component builds its provider through this method.
   */
  public static NetworkModule_ProvideAccountApiFactory create(
          NetworkModule module,
          Provider<DeveloperPreferences> developerPreferencesProvider,
          Provider<OkHttpClient.Builder> clientBuilderProvider,
          Provider<CallAdapter.Factory> callAdapterFactoryProvider,
          Provider<CalbelorApiInterceptor> apiInterceptorProvider,
          Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider) {
    return new NetworkModule_ProvideAccountApiFactory(module, developerPreferencesProvider, clientBuilderProvider, callAdapterFactoryProvider, apiInterceptorProvider, jwtHeaderInterceptorProvider);
  }

  /**
   * Public and static, so the module call and its null check can run with values that are already
   * resolved.
   */
  public static AccountApi provideAccountApi(
          NetworkModule instance,
          DeveloperPreferences developerPreferences,
          OkHttpClient.Builder clientBuilder, CallAdapter.Factory callAdapterFactory,
          CalbelorApiInterceptor apiInterceptor,
          JwtHeaderInterceptor jwtHeaderInterceptor) {
    // A null AccountApi from the module fails here with a NullPointerException, which the
    // binding's non-null contract requires.
    return Preconditions.checkNotNull(instance.provideAccountApi(developerPreferences, clientBuilder, callAdapterFactory, apiInterceptor, jwtHeaderInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
