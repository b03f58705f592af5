/*
 * Wires the results map screen: a presenter, router and clusterer for the map, plus a factory for
 * hotel group subgraphs reached through the router. initialize turns each dependency API method
 * into a provider and caches the favorites repository, router, presenter and clusterer with
 * DoubleCheck, so each exists once per component. Each hotel group subgraph is an inner class that
 * reuses those cached objects. It builds a new presenter every time it is asked, with search
 * params derived again from the search repository.
 */
package com.calbelor.ui.screen.search.map;

import android.content.res.Resources;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.search.SearchScreenModule;
import com.calbelor.ui.screen.search.SearchScreenModule_SearchInitialDataFactory;
import com.calbelor.ui.screen.search.SearchScreenModule_SearchParamsFactory;
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent;
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel;
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupPresenter;
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer;
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer_Factory;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.resources.ValueProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * One presenter, router, clusterer and favorites repository per component, made on first use;
 * each opened hotel group gets its own subcomponent and presenter.
 */
public final class DaggerResultsMapComponent implements ResultsMapComponent {
  /**
   * This is kept as a field, unlike the map module, because searchParams() uses it on each call.
   */
  private final SearchScreenModule searchScreenModule;

  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CoreProfileApi coreProfileApi;

  private final CalbelorSdkApi calbelorSdkApi;

  /**
   * This adapter is unscoped, so each get() queries the SDK API again.
   */
  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<FavoritesStorage> favoritesStorageProvider;

  private Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

  /**
   * This is unscoped, so every get() returns a new factory object; all of them create subgraphs
   * over this same component.
   */
  private Provider<HotelGroupComponent.Factory> hotelGroupComponentFactoryProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<ResultsMapRouter> resultsMapRouterProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<ResultsMapPresenter> resultsMapPresenterProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<ValueProvider> provideValueProvider;

  private Provider<ResultsClusterer> resultsClustererProvider;

  /**
   * coreDatabaseApi is not stored; it is used only to build the favorites storage provider in
   * initialize.
   */
  private DaggerResultsMapComponent(SearchScreenModule searchScreenModuleParam,
      ResultsMapModule resultsMapModuleParam, ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreProfileApi coreProfileApiParam,
      CalbelorSdkApi calbelorSdkApiParam, CoreDatabaseApi coreDatabaseApiParam) {
    this.searchScreenModule = searchScreenModuleParam;
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    // initialize receives the parameters rather than reading fields, since the database API and
    // map module are never stored.
    initialize(resultsMapModuleParam, applicationApiParam, coreUtilsApiParam, coreProfileApiParam, calbelorSdkApiParam, coreDatabaseApiParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SearchParams searchParams() {
    // Re-derives params on every call: it reads the current search repository, asks the module for
    // initial data, then for params. Each hotel group presenter therefore sees the values at its
    // own creation.
    return SearchScreenModule_SearchParamsFactory.searchParams(searchScreenModule, SearchScreenModule_SearchInitialDataFactory.searchInitialData(searchScreenModule, searchRepositoryProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ResultsMapModule resultsMapModuleParam,
      final ApplicationApi applicationApiParam, final CoreUtilsApi coreUtilsApiParam,
      final CoreProfileApi coreProfileApiParam, final CalbelorSdkApi calbelorSdkApiParam,
      final CoreDatabaseApi coreDatabaseApiParam) {
    // Adapter providers re-read their API on each get() and throw NullPointerException if it
    // returns null.
    this.searchRepositoryProvider = new com_calbelor_sdk_CalbelorSdkApi_searchRepository(calbelorSdkApiParam);
    this.favoritesStorageProvider = new com_calbelor_core_db_api_CoreDatabaseApi_favoritesStorage(coreDatabaseApiParam);
    // There is one favorites repository per component, shared by the map presenter and every hotel
    // group presenter.
    this.provideFavoritesRepositoryProvider = DoubleCheck.provider(ResultsMapModule_ProvideFavoritesRepositoryFactory.create(resultsMapModuleParam, favoritesStorageProvider));
    this.hotelGroupComponentFactoryProvider = new Provider<HotelGroupComponent.Factory>() {
      @Override
      public HotelGroupComponent.Factory get() {
        // The factory is an inner class, so the subgraphs it makes can reach this component's
        // cached providers.
        return new HotelGroupComponentFactory();
      }
    };
    this.deviceInfoProvider = new com_calbelor_utils_di_CoreUtilsApi_deviceInfo(coreUtilsApiParam);
    // The router is cached, so the map presenter and every hotel group presenter hold the same
    // router instance.
    this.resultsMapRouterProvider = DoubleCheck.provider(ResultsMapRouter_Factory.create(hotelGroupComponentFactoryProvider, deviceInfoProvider));
    // Schedulers and strings are unscoped and are fetched again by any consumer built later.
    this.rxSchedulersProvider = new com_calbelor_utils_di_CoreUtilsApi_rxSchedulers(coreUtilsApiParam);
    this.stringProvider = new com_calbelor_utils_di_CoreUtilsApi_stringProvider(coreUtilsApiParam);
    this.resultsMapPresenterProvider = DoubleCheck.provider(ResultsMapPresenter_Factory.create(searchRepositoryProvider, provideFavoritesRepositoryProvider, resultsMapRouterProvider, rxSchedulersProvider, stringProvider));
    this.resourcesProvider = new com_calbelor_app_ApplicationApi_resources(applicationApiParam);
    // The value provider is unscoped and is rebuilt from the resources whenever requested, while
    // the clusterer that consumes it is cached.
    this.provideValueProvider = ResultsMapModule_ProvideValueProviderFactory.create(resultsMapModuleParam, resourcesProvider);
    this.resultsClustererProvider = DoubleCheck.provider(ResultsClusterer_Factory.create(provideValueProvider));
  }

  @Override
  public ResultsMapPresenter presenter() {
    // Each accessor returns the cached instance, so repeated calls give the same object for this
    // component.
    return resultsMapPresenterProvider.get();
  }

  @Override
  public ResultsMapRouter router() {
    return resultsMapRouterProvider.get();
  }

  @Override
  public ResultsClusterer resultsClusterer() {
    return resultsClustererProvider.get();
  }

  public static final class Builder {
    private SearchScreenModule searchScreenModule;

    private ResultsMapModule resultsMapModule;

    private ApplicationApi applicationApi;

    private CoreUtilsApi coreUtilsApi;

    private CoreProfileApi coreProfileApi;

    private CalbelorSdkApi calbelorSdkApi;

    private CoreDatabaseApi coreDatabaseApi;

    private Builder() {
    }

    public Builder searchScreenModule(SearchScreenModule searchScreenModule) {
      // Setters reject null at once.
      this.searchScreenModule = Preconditions.checkNotNull(searchScreenModule);
      return this;
    }

    public Builder resultsMapModule(ResultsMapModule resultsMapModule) {
      this.resultsMapModule = Preconditions.checkNotNull(resultsMapModule);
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

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder coreDatabaseApi(CoreDatabaseApi coreDatabaseApi) {
      this.coreDatabaseApi = Preconditions.checkNotNull(coreDatabaseApi);
      return this;
    }

    public ResultsMapComponent build() {
      // Missing modules default to new instances. Each missing API, including the database API,
      // makes checkBuilderRequirement throw IllegalStateException.
      if (searchScreenModule == null) {
        this.searchScreenModule = new SearchScreenModule();
      }
      if (resultsMapModule == null) {
        this.resultsMapModule = new ResultsMapModule();
      }
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(coreDatabaseApi, CoreDatabaseApi.class);
      return new DaggerResultsMapComponent(searchScreenModule, resultsMapModule, applicationApi, coreUtilsApi, coreProfileApi, calbelorSdkApi, coreDatabaseApi);
    }
  }

  private final class HotelGroupComponentFactory implements HotelGroupComponent.Factory {
    @Override
    public HotelGroupComponent create(HotelGroupModel.InitialData initialData) {
      // A null initial data throws NullPointerException here, before any subgraph is made.
      Preconditions.checkNotNull(initialData);
      return new HotelGroupComponentImpl(initialData);
    }
  }

  /**
   * Holds only the initial data; every other input comes from the enclosing component at
   * presenter() time.
   */
  private final class HotelGroupComponentImpl implements HotelGroupComponent {
    private final HotelGroupModel.InitialData initialData;

    private HotelGroupComponentImpl(HotelGroupModel.InitialData initialDataParam) {
      this.initialData = initialDataParam;
    }

    @Override
    public HotelGroupPresenter presenter() {
      // Builds a new presenter on each call. The router and favorites repository are the shared
      // cached ones, search params are re-derived, and profile preferences and build info are read
      // fresh; a null from either throws NullPointerException.
      return new HotelGroupPresenter(initialData, resultsMapRouterProvider.get(), DaggerResultsMapComponent.this.searchParams(), provideFavoritesRepositoryProvider.get(), Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method"), rxSchedulersProvider.get());
    }
  }

  /**
   * Holds the SDK API and reads the search repository from it on each get().
   */
  private static class com_calbelor_sdk_CalbelorSdkApi_searchRepository implements Provider<SearchRepository> {
    private final CalbelorSdkApi calbelorSdkApi;

    com_calbelor_sdk_CalbelorSdkApi_searchRepository(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern for the database's favorites storage, which is read only when the
   * cached favorites repository is first built.
   */
  private static class com_calbelor_core_db_api_CoreDatabaseApi_favoritesStorage implements Provider<FavoritesStorage> {
    private final CoreDatabaseApi coreDatabaseApi;

    com_calbelor_core_db_api_CoreDatabaseApi_favoritesStorage(CoreDatabaseApi coreDatabaseApi) {
      this.coreDatabaseApi = coreDatabaseApi;
    }

    @Override
    public FavoritesStorage get() {
      return Preconditions.checkNotNull(coreDatabaseApi.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads device info from the utilities API on each get() and fails on null.
   */
  private static class com_calbelor_utils_di_CoreUtilsApi_deviceInfo implements Provider<DeviceInfo> {
    private final CoreUtilsApi coreUtilsApi;

    com_calbelor_utils_di_CoreUtilsApi_deviceInfo(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = coreUtilsApi;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads schedulers on each get(); hotel group presenters also get theirs through this adapter.
   */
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

  /**
   * Reads the string provider on each get(); only the map presenter uses it here.
   */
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

  /**
   * Supplies the resources that the value provider is built from, and fails on null.
   */
  private static class com_calbelor_app_ApplicationApi_resources implements Provider<Resources> {
    private final ApplicationApi applicationApi;

    com_calbelor_app_ApplicationApi_resources(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(applicationApi.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
