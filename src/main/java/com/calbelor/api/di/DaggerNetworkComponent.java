/*
 * Wires the network object graph as a Dagger component. The Builder collects a NetworkModule and a
 * NetworkDependencies, the constructor passes both to initialize, and initialize links one
 * Provider per binding, each built from providers assigned before it. Nothing is constructed
 * during wiring; objects are created on the first get(), which the four component methods trigger.
 * Providers wrapped in DoubleCheck keep one instance for the life of this component. The nested
 * adapters over NetworkDependencies call it again on every get() and reject a null answer.
 */
package com.calbelor.api.di;

import android.app.Application;

import com.calbelor.api.AccountApi;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;
import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.api.error.NetworkErrorHandler;
import com.calbelor.api.interceptor.ForceABInterceptor;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.calbelor.api.interceptor.JwtHeaderInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;

@SuppressWarnings("PMD")
public final class DaggerNetworkComponent implements NetworkComponent {
  /**
   * Each provider field is assigned exactly once, in initialize. The fields are read there by
   * later factories and by the accessor methods.
   */
  public Provider<DeveloperPreferences> developerPreferencesProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<Application> applicationProvider;

  public Provider<Cache> provideHttpCacheProvider;

  public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  public Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<NetworkErrorHandler> errorHandlerProvider;

  public Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

  public Provider<AnalyticsIdsProvider> analyticsIdsProvider;

  /**
   * Both tokenProvider and hostProvider are Provider<String>, told apart only by the field that
   * holds them. Both forward to NetworkDependencies and re-read it on each get().
   */
  public Provider<String> tokenProvider;

  public Provider<String> hostProvider;

  public Provider<CalbelorApiInterceptor> provideCalbelorApiInterceptorProvider;

  public Provider<AuthJwtProvider> authJwtProvider;

  public Provider<JwtHeaderInterceptor> provideJwtHeaderInterceptorProvider;

  public Provider<AccountApi> provideAccountApiProvider;

  public Provider<OkHttpClient> provideDefaultOkHttpClientProvider;

  public Provider<ForceABInterceptor> provideForceABInterceptorProvider;

  public Provider<CalbelorApi> provideCalbelorApiProvider;

  public Provider<UrlShortener> provideUrlShortenerProvider;

  /**
   * Only Builder.build calls this constructor, after checking that both arguments are set, so
   * initialize never receives null parameters.
   */
  private DaggerNetworkComponent(NetworkModule networkModuleParam, NetworkDependencies networkDependenciesParam) {
    initialize(networkModuleParam, networkDependenciesParam);
  }

  /**
   * Returns a Builder with neither argument set. Calling build on it fails until both
   * networkModule and networkDependencies have been supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields as they are at that moment,
   * so a field used before its assignment would be passed as null. For example, the call adapter
   * factory provider must come after rxSchedulersProvider and errorHandlerProvider, and the
   * CalbelorApi provider must come after every provider it receives.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam, final NetworkDependencies networkDependenciesParam) {
    this.developerPreferencesProvider = new com_calbelor_api_di_NetworkDependencies_developerPreferences(networkDependenciesParam);
    this.buildInfoProvider = new com_calbelor_api_di_NetworkDependencies_buildInfo(networkDependenciesParam);
    this.applicationProvider = new com_calbelor_api_di_NetworkDependencies_application(networkDependenciesParam);
    // DoubleCheck memoizes the first result under a lock. The HTTP cache is therefore created from
    // the Application once, and every later get() on this provider returns that same Cache.
    this.provideHttpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(networkModuleParam, applicationProvider));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam, buildInfoProvider));
    // Not wrapped in DoubleCheck, so each get() runs the module method again. The account, default
    // and Calbelor clients therefore each start from their own builder, and changes made to one
    // builder do not reach the others.
    this.provideOkHttpClientBuilderProvider = NetworkModule_ProvideOkHttpClientBuilderFactory.create(networkModuleParam, buildInfoProvider, provideHttpCacheProvider, provideHttpLoggingInterceptorProvider);
    this.rxSchedulersProvider = new com_calbelor_api_di_NetworkDependencies_rxSchedulers(networkDependenciesParam);
    this.errorHandlerProvider = new com_calbelor_api_di_NetworkDependencies_errorHandler(networkDependenciesParam);
    // There is one CallAdapter.Factory, shared by AccountApi and CalbelorApi, so both use the
    // same schedulers and error handler.
    this.provideCallAdapterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideCallAdapterFactoryFactory.create(networkModuleParam, rxSchedulersProvider, errorHandlerProvider));
    this.analyticsIdsProvider = new com_calbelor_api_di_NetworkDependencies_analyticsIdsProvider(networkDependenciesParam);
    this.tokenProvider = new com_calbelor_api_di_NetworkDependencies_token(networkDependenciesParam);
    this.hostProvider = new com_calbelor_api_di_NetworkDependencies_host(networkDependenciesParam);
    // There is one interceptor instance, shared by the AccountApi and CalbelorApi clients.
    this.provideCalbelorApiInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideCalbelorApiInterceptorFactory.create(networkModuleParam, applicationProvider, analyticsIdsProvider, buildInfoProvider, tokenProvider, hostProvider));
    this.authJwtProvider = new com_calbelor_api_di_NetworkDependencies_authJwtProvider(networkDependenciesParam);
    this.provideJwtHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideJwtHeaderInterceptorFactory.create(networkModuleParam, authJwtProvider));
    // Only the account API receives the JWT header interceptor. CalbelorApi receives the ForceAB
    // interceptor instead.
    this.provideAccountApiProvider = DoubleCheck.provider(NetworkModule_ProvideAccountApiFactory.create(networkModuleParam, developerPreferencesProvider, provideOkHttpClientBuilderProvider, provideCallAdapterFactoryProvider, provideCalbelorApiInterceptorProvider, provideJwtHeaderInterceptorProvider));
    // The default client is built from a fresh builder and then memoized. The URL shortener below
    // receives this provider and so gets the same client instance.
    this.provideDefaultOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideDefaultOkHttpClientFactory.create(networkModuleParam, provideOkHttpClientBuilderProvider));
    // The ForceAB interceptor is built from build info and developer preferences, and is used only
    // by the CalbelorApi provider.
    this.provideForceABInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideForceABInterceptorFactory.create(networkModuleParam, buildInfoProvider, developerPreferencesProvider));
    // Beyond the shared builder provider, call adapter factory and interceptor, CalbelorApi also
    // takes the token and host providers, which forward to NetworkDependencies on each get().
    this.provideCalbelorApiProvider = DoubleCheck.provider(NetworkModule_ProvideCalbelorApiFactory.create(networkModuleParam, buildInfoProvider, provideOkHttpClientBuilderProvider, provideCallAdapterFactoryProvider, developerPreferencesProvider, provideCalbelorApiInterceptorProvider, provideForceABInterceptorProvider, tokenProvider, hostProvider));
    this.provideUrlShortenerProvider = DoubleCheck.provider(NetworkModule_ProvideUrlShortenerFactory.create(networkModuleParam, buildInfoProvider, provideDefaultOkHttpClientProvider));
  }

  @Override
  public AccountApi accountApi() {
    return provideAccountApiProvider.get();
  }

  @Override
  public OkHttpClient defaultOkHttpClient() {
    return provideDefaultOkHttpClientProvider.get();
  }

  @Override
  public CalbelorApi calbelorApi() {
    return provideCalbelorApiProvider.get();
  }

  @Override
  public UrlShortener urlShortener() {
    return provideUrlShortenerProvider.get();
  }

  /**
   * Both setters reject null at once with a NullPointerException, and build rejects a missing
   * value with an IllegalStateException, so a component is never created with only one of its two
   * inputs.
   */
  public static final class Builder {
    public NetworkModule networkModule;

    public NetworkDependencies networkDependencies;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder networkDependencies(NetworkDependencies networkDependencies) {
      this.networkDependencies = Preconditions.checkNotNull(networkDependencies);
      return this;
    }

    /**
     * Each call creates a new component with its own memoized instances. Building twice from the
     * same module and dependencies gives two distinct AccountApi objects.
     */
    public NetworkComponent build() {
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(networkDependencies, NetworkDependencies.class);
      return new DaggerNetworkComponent(networkModule, networkDependencies);
    }
  }

  /**
   * Adapts one NetworkDependencies method to a Provider. get() calls that method each time,
   * without caching, and throws a NullPointerException with the given message if it returns null.
   * The other nested classes follow the same pattern for their own dependencies.
   */
  public static class com_calbelor_api_di_NetworkDependencies_developerPreferences implements Provider<DeveloperPreferences> {
    public final NetworkDependencies networkDependencies;

    public com_calbelor_api_di_NetworkDependencies_developerPreferences(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public DeveloperPreferences get() {
      return Preconditions.checkNotNull(networkDependencies.developerPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_api_di_NetworkDependencies_buildInfo implements Provider<BuildInfo> {
    public final NetworkDependencies networkDependencies;

    public com_calbelor_api_di_NetworkDependencies_buildInfo(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(networkDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_api_di_NetworkDependencies_application implements Provider<Application> {
    public final NetworkDependencies networkDependencies;

    public com_calbelor_api_di_NetworkDependencies_application(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(networkDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_api_di_NetworkDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final NetworkDependencies networkDependencies;

    public com_calbelor_api_di_NetworkDependencies_rxSchedulers(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(networkDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_api_di_NetworkDependencies_errorHandler implements Provider<NetworkErrorHandler> {
    public final NetworkDependencies networkDependencies;

    public com_calbelor_api_di_NetworkDependencies_errorHandler(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public NetworkErrorHandler get() {
      return Preconditions.checkNotNull(networkDependencies.errorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_api_di_NetworkDependencies_analyticsIdsProvider implements Provider<AnalyticsIdsProvider> {
    public final NetworkDependencies networkDependencies;

    public com_calbelor_api_di_NetworkDependencies_analyticsIdsProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public AnalyticsIdsProvider get() {
      return Preconditions.checkNotNull(networkDependencies.analyticsIdsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Because this adapter is unscoped, a token that NetworkDependencies changes over time is picked
   * up by any later get() call on this provider.
   */
  public static class com_calbelor_api_di_NetworkDependencies_token implements Provider<String> {
    public final NetworkDependencies networkDependencies;

    public com_calbelor_api_di_NetworkDependencies_token(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(networkDependencies.token(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_api_di_NetworkDependencies_host implements Provider<String> {
    public final NetworkDependencies networkDependencies;

    public com_calbelor_api_di_NetworkDependencies_host(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(networkDependencies.host(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_api_di_NetworkDependencies_authJwtProvider implements Provider<AuthJwtProvider> {
    public final NetworkDependencies networkDependencies;

    public com_calbelor_api_di_NetworkDependencies_authJwtProvider(NetworkDependencies networkDependencies) {
      this.networkDependencies = networkDependencies;
    }

    @Override
    public AuthJwtProvider get() {
      return Preconditions.checkNotNull(networkDependencies.authJwtProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
