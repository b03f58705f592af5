/*
 * Builds the sdk component. The Builder collects the module and three dependency interfaces;
 * initialize connects adapter Providers for those interfaces to the module's factories, and the
 * three accessors read the memoized Providers. Adapter Providers call their interface method again
 * on every get, while DoubleCheck wraps every module-backed Provider. The engine and repository
 * Providers are built from the preferences and currency Providers, so all of them share the single
 * instances held here.
 */
package com.calbelor.sdk.di;

import android.app.Application;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.engine.SearchEngine;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * One CurrencyRepository, SearchPreferences, SearchEngine and SearchRepository per component, each
 * made on first use, so the currencies and the current search are kept for the component's life.
 */
@SuppressWarnings("unchecked")
public final class DaggerCalbelorSdkComponent implements CalbelorSdkComponent {
  /**
   * Every Provider field is assigned once, in initialize, and only read after that. Their
   * assignment order matters, because each later Provider captures earlier ones.
   */
  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

  public Provider<Application> applicationProvider;

  public Provider<StringProvider> stringProviderProvider;

  public Provider<SearchPreferences> provideSearchPreferencesProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<SearchEngine> provideSearchEngineProvider;

  public Provider<SearchRepository> provideSearchRepositoryProvider;

  private DaggerCalbelorSdkComponent(CalbelorSdkModule calbelorSdkModuleParam,
      NetworkApi networkApiParam, ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam) {
    initialize(calbelorSdkModuleParam, networkApiParam, applicationApiParam, coreUtilsApiParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CalbelorSdkModule calbelorSdkModuleParam,
      final NetworkApi networkApiParam, final ApplicationApi applicationApiParam,
      final CoreUtilsApi coreUtilsApiParam) {
    // Unmemoized: every get calls networkApi.calbelorApi again and throws NullPointerException if
    // it returns null.
    this.calbelorApiProvider = new com_calbelor_api_di_NetworkApi_calbelorApi(networkApiParam);
    // The first get makes one CurrencyRepositoryImpl through the module and keeps it;
    // currencyRepository and the search engine Provider share that instance.
    this.provideCurrencyRepositoryProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideCurrencyRepositoryFactory.create(calbelorSdkModuleParam, calbelorApiProvider));
    this.applicationProvider = new com_calbelor_app_ApplicationApi_application(applicationApiParam);
    this.stringProviderProvider = new com_calbelor_utils_di_CoreUtilsApi_stringProvider(coreUtilsApiParam);
    // Kept after first use; the string Provider is passed in as well, because the module method's
    // signature asks for it.
    this.provideSearchPreferencesProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideSearchPreferencesFactory.create(calbelorSdkModuleParam, applicationProvider, stringProviderProvider));
    this.rxSchedulersProvider = new com_calbelor_utils_di_CoreUtilsApi_rxSchedulers(coreUtilsApiParam);
    this.buildInfoProvider = new com_calbelor_app_ApplicationApi_buildInfo(applicationApiParam);
    // Must follow the assignments of the preferences, currency, schedulers and build info
    // Providers, because create captures those fields' values at this moment. Placed earlier, it
    // would capture null and fail on the first engine request.
    this.provideSearchEngineProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideSearchEngineFactory.create(calbelorSdkModuleParam, calbelorApiProvider, rxSchedulersProvider, provideSearchPreferencesProvider, provideCurrencyRepositoryProvider, buildInfoProvider));
    // The search repository is kept once made and shares the same preferences and engine
    // instances; it is the one searchRepository returns.
    this.provideSearchRepositoryProvider = DoubleCheck.provider(CalbelorSdkModule_ProvideSearchRepositoryFactory.create(calbelorSdkModuleParam, provideSearchPreferencesProvider, provideSearchEngineProvider));
  }

  @Override
  public CurrencyRepository currencyRepository() {
    // Each accessor returns the component's single instance of its type, making it on the first
    // call.
    return provideCurrencyRepositoryProvider.get();
  }

  @Override
  public SearchRepository searchRepository() {
    return provideSearchRepositoryProvider.get();
  }

  @Override
  public SearchPreferences searchPreferences() {
    return provideSearchPreferencesProvider.get();
  }

  public static final class Builder {
    private CalbelorSdkModule calbelorSdkModule;

    private NetworkApi networkApi;

    private ApplicationApi applicationApi;

    private CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    public Builder calbelorSdkModule(CalbelorSdkModule calbelorSdkModule) {
      this.calbelorSdkModule = Preconditions.checkNotNull(calbelorSdkModule);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    /**
     * An unset module is replaced by a new CalbelorSdkModule. Any of the other three left unset
     * throws IllegalStateException, checked in the order networkApi, applicationApi, coreUtilsApi,
     * so with none set the error names NetworkApi.
     */
    public CalbelorSdkComponent build() {
      if (calbelorSdkModule == null) {
        this.calbelorSdkModule = new CalbelorSdkModule();
      }
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      return new DaggerCalbelorSdkComponent(calbelorSdkModule, networkApi, applicationApi, coreUtilsApi);
    }
  }

  /**
   * Adapts NetworkApi.calbelorApi to a Provider. This class and the four below each hold one
   * dependency interface and call its method on every get, throwing NullPointerException with the
   * message shown if it returns null.
   */
  private static class com_calbelor_api_di_NetworkApi_calbelorApi implements Provider<CalbelorApi> {
    private final NetworkApi networkApi;

    com_calbelor_api_di_NetworkApi_calbelorApi(NetworkApi networkApi) {
      this.networkApi = networkApi;
    }

    @Override
    public CalbelorApi get() {
      return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_app_ApplicationApi_application implements Provider<Application> {
    private final ApplicationApi applicationApi;

    com_calbelor_app_ApplicationApi_application(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_utils_di_CoreUtilsApi_stringProvider implements Provider<StringProvider> {
    private final CoreUtilsApi coreUtilsApi;

    com_calbelor_utils_di_CoreUtilsApi_stringProvider(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_utils_di_CoreUtilsApi_rxSchedulers implements Provider<RxSchedulers> {
    private final CoreUtilsApi coreUtilsApi;

    com_calbelor_utils_di_CoreUtilsApi_rxSchedulers(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_app_ApplicationApi_buildInfo implements Provider<BuildInfo> {
    private final ApplicationApi applicationApi;

    com_calbelor_app_ApplicationApi_buildInfo(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
