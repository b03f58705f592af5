/*
 * Exposes the services the search form feature needs by forwarding each request to one of nine
 * upstream APIs or to a SearchFormFeatureModule, all handed in through Builder. Callers go through
 * builder(), call one setter per dependency, then build(). build() refuses to create the component
 * until all ten are set. Every accessor asks its source again on each call and caches nothing.
 * Accessors backed by an upstream API throw a NullPointerException when that API returns null. The
 * two backed by the module return whatever the module yields.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.searchform.SearchFormSource;
import com.calbelor.dependencies.navigator.FeatureNavigatorApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

/**
 * Holds one final reference per source, so a built component keeps the same ten objects for its
 * whole life.
 */
public final class DaggerSearchFormFeatureDependenciesComponent implements SearchFormFeatureDependenciesComponent {
  public final FeatureNavigatorApi featureNavigatorApi;

  public final CalbelorSdkApi calbelorSdkApi;

  public final SearchFormFeatureModule searchFormFeatureModule;

  public final AppAnalyticsApi appAnalyticsApi;

  public final ApplicationApi applicationApi;

  public final CoreProfileApi coreProfileApi;

  public final CoreDatabaseApi coreDatabaseApi;

  public final CoreLocationApi coreLocationApi;

  public final NetworkApi networkApi;

  public final CoreUtilsApi coreUtilsApi;

  /**
   * The parameter order differs from the field order. Each argument is assigned by name, so
   * build() must pass its values in this parameter order.
   */
  private DaggerSearchFormFeatureDependenciesComponent(SearchFormFeatureModule searchFormFeatureModule,
      AppAnalyticsApi appAnalyticsApi, ApplicationApi applicationApi,
      CoreProfileApi coreProfileApi, CoreUtilsApi coreUtilsApi, CoreDatabaseApi coreDatabaseApi,
      CoreLocationApi coreLocationApi, CalbelorSdkApi calbelorSdkApi,
      FeatureNavigatorApi featureNavigatorApi, NetworkApi networkApi) {
    this.featureNavigatorApi = featureNavigatorApi;
    this.calbelorSdkApi = calbelorSdkApi;
    this.searchFormFeatureModule = searchFormFeatureModule;
    this.appAnalyticsApi = appAnalyticsApi;
    this.applicationApi = applicationApi;
    this.coreProfileApi = coreProfileApi;
    this.coreDatabaseApi = coreDatabaseApi;
    this.coreLocationApi = coreLocationApi;
    this.networkApi = networkApi;
    this.coreUtilsApi = coreUtilsApi;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CalbelorApi calbelorApi() {
    // The network client comes from networkApi. A null from it fails here with the message below,
    // not later where the client is used.
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LastKnownLocationProvider lastKnownLocationProvider() {
    // Both location providers come from the same coreLocationApi and are fetched again on every
    // call.
    return Preconditions.checkNotNull(coreLocationApi.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NearestLocationsProvider nearestLocationsProvider() {
    return Preconditions.checkNotNull(coreLocationApi.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DestinationHistoryStorage destinationHistoryStorage() {
    return Preconditions.checkNotNull(coreDatabaseApi.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // RxSchedulers and StringProvider share coreUtilsApi, the same source the NetworkKeys
    // component uses for DeviceInfo.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePrefrences() {
    // The method name must match the one declared in SearchFormFeatureDependenciesComponent to
    // stay an override. The value comes from coreProfileApi.profilePreferences().
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalytics appAnalytics() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalyticsInteractor appAnalyticsInteractor() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MrButler mrButler() {
    // MrButler, BuildInfo and AppRouter all come from applicationApi, so this one dependency backs
    // three accessors.
    return Preconditions.checkNotNull(applicationApi.mrButler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchFormFeatureExternalNavigator externalNavigator() {
    // It is exposed as externalNavigator but sourced from
    // featureNavigatorApi.searchFormFeatureNavigator(), so that upstream API decides which
    // navigator this feature gets.
    return Preconditions.checkNotNull(featureNavigatorApi.searchFormFeatureNavigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    // The repository and the preferences below both come from calbelorSdkApi.
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchPreferences searchPreferences() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchParams initialSearchParams() {
    // The module is called directly with no null check, so a null from provideInitialSearchParams
    // reaches the caller. The matching factory marks that method @Nullable.
    return searchFormFeatureModule.provideInitialSearchParams();
  }

  @Override
  public SearchFormSource searchFormSource() {
    // This routes through the static helper of SearchFormFeatureModule_SearchFormSourceFactory
    // with this component's module and returns whatever that helper yields.
    return SearchFormFeatureModule_SearchFormSourceFactory.searchFormSource(searchFormFeatureModule);
  }

  /**
   * Collects the ten dependencies before construction. Fields start null, setters may be called in
   * any order, and a repeat call replaces the earlier value.
   */
  public static final class Builder {
    public FeatureNavigatorApi featureNavigatorApi;

    public CalbelorSdkApi calbelorSdkApi;

    public SearchFormFeatureModule searchFormFeatureModule;

    public AppAnalyticsApi appAnalyticsApi;

    public ApplicationApi applicationApi;

    public CoreProfileApi coreProfileApi;

    public CoreDatabaseApi coreDatabaseApi;

    public CoreLocationApi coreLocationApi;

    public NetworkApi networkApi;

    public CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    public Builder searchFormFeatureModule(SearchFormFeatureModule searchFormFeatureModule) {
      // Null is rejected at once with a NullPointerException, so a missing value is reported at
      // the faulty setter call rather than at build().
      this.searchFormFeatureModule = Preconditions.checkNotNull(searchFormFeatureModule);
      return this;
    }

    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder coreDatabaseApi(CoreDatabaseApi coreDatabaseApi) {
      this.coreDatabaseApi = Preconditions.checkNotNull(coreDatabaseApi);
      return this;
    }

    public Builder coreLocationApi(CoreLocationApi coreLocationApi) {
      this.coreLocationApi = Preconditions.checkNotNull(coreLocationApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder featureNavigatorApi(FeatureNavigatorApi featureNavigatorApi) {
      this.featureNavigatorApi = Preconditions.checkNotNull(featureNavigatorApi);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    /**
     * Requirements are checked in the order listed. The first unset one raises an
     * IllegalStateException naming its class. For example, if only networkApi is missing, nine
     * checks pass and the message names NetworkApi.
     */
    public SearchFormFeatureDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(searchFormFeatureModule, SearchFormFeatureModule.class);
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreDatabaseApi, CoreDatabaseApi.class);
      Preconditions.checkBuilderRequirement(coreLocationApi, CoreLocationApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(featureNavigatorApi, FeatureNavigatorApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      return new DaggerSearchFormFeatureDependenciesComponent(searchFormFeatureModule, appAnalyticsApi, applicationApi, coreProfileApi, coreUtilsApi, coreDatabaseApi, coreLocationApi, calbelorSdkApi, featureNavigatorApi, networkApi);
    }
  }
}
