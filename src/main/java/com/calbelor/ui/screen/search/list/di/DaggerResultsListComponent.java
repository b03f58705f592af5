/*
 * Wires the results list presenter from six dependency APIs and two modules. The constructor
 * stores the APIs, then initialize builds a chain of providers. Search repository, initial data
 * and search params are recomputed on each request, while the favorites repository, results
 * processor, interactor and presenter are each wrapped in DoubleCheck. As a result, the processor
 * and interactor share one favorites repository, and the interactor receives that same processor.
 * presenter() is the only entry point and triggers the whole chain on its first call.
 */
package com.calbelor.ui.screen.search.list.di;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.search.SearchScreenModule;
import com.calbelor.ui.screen.search.SearchScreenModule_SearchInitialDataFactory;
import com.calbelor.ui.screen.search.SearchScreenModule_SearchParamsFactory;
import com.calbelor.ui.screen.search.list.ResultsListPresenter;
import com.calbelor.ui.screen.search.list.ResultsListRouter;
import com.calbelor.ui.screen.search.list.interactor.ResultsListInteractor;
import com.calbelor.ui.screen.search.list.interactor.ResultsProcessor;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * One favorites repository, processor, interactor and presenter per component, made on first use.
 */
@SuppressWarnings("unchecked")
public final class DaggerResultsListComponent implements ResultsListComponent {
  /**
   * The APIs are kept as fields because the helper methods and anonymous providers query them on
   * demand, not at construction.
   */
  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final CoreDatabaseApi coreDatabaseApi;

  /**
   * This provider is unscoped, so each get() asks the SDK API again.
   */
  private Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Initial data and params are unscoped and re-derived from the search repository each time they
   * are read. The processor gets whatever params exist when it is first built.
   */
  private Provider<SearchInitialData> searchInitialDataProvider;

  private Provider<SearchParams> searchParamsProvider;

  private Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

  private Provider<ResultsProcessor> resultsProcessorProvider;

  private Provider<ResultsListInteractor> resultsListInteractorProvider;

  private Provider<ResultsListPresenter> resultsListPresenterProvider;

  private DaggerResultsListComponent(SearchScreenModule searchScreenModuleParam,
      ResultsListModule resultsListModuleParam, ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreProfileApi coreProfileApiParam,
      CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam,
      CoreDatabaseApi coreDatabaseApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreDatabaseApi = coreDatabaseApiParam;
    // initialize runs after every field is set, because its providers read these fields whenever
    // they are first asked.
    initialize(searchScreenModuleParam, resultsListModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each helper re-reads its API on every call and throws NullPointerException with the message if
   * the API returns null.
   */
  private BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  private DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Schedulers are fetched per use, so the interactor and presenter each get their own read.
   */
  private RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  private StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  private FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SearchScreenModule searchScreenModuleParam,
      final ResultsListModule resultsListModuleParam) {
    // The SDK's repository is read lazily rather than at construction, so a null there fails only
    // when the graph is first used.
    this.searchRepositoryProvider = new Provider<SearchRepository>() {
      @Override
      public SearchRepository get() {
        return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The order of these assignments matters. create() takes the provider object itself, so
    // searchRepositoryProvider must already be assigned before initial data, and initial data
    // before params; the reverse order would hand over null.
    this.searchInitialDataProvider = SearchScreenModule_SearchInitialDataFactory.create(searchScreenModuleParam, searchRepositoryProvider);
    this.searchParamsProvider = SearchScreenModule_SearchParamsFactory.create(searchScreenModuleParam, searchInitialDataProvider);
    // DoubleCheck runs the inner provider once, under a lock, and caches the result for the
    // component's life. A null from the favorites storage or from the module throws
    // NullPointerException.
    this.provideFavoritesRepositoryProvider = DoubleCheck.provider(new Provider<FavoritesRepository>() {
      @Override
      public FavoritesRepository get() {
        return Preconditions.checkNotNull(resultsListModuleParam.provideFavoritesRepository(
            Preconditions.checkNotNull(coreDatabaseApi.favoritesStorage(), "Cannot return null from a non-@Nullable component method")),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.resultsProcessorProvider = DoubleCheck.provider(new Provider<ResultsProcessor>() {
      @Override
      public ResultsProcessor get() {
        // The processor is built once, so its search params, favorites repository and other inputs
        // are those read at the first call.
        return new ResultsProcessor(buildInfo(), deviceInfo(), searchParamsProvider.get(),
            provideFavoritesRepositoryProvider.get(), profilePreferences(), searchRepositoryProvider.get(),
            filtersRepository(), stringProvider());
      }
    });
    // Once built, the interactor keeps the device info, filters repository, schedulers and profile
    // preferences objects read at that moment.
    this.resultsListInteractorProvider = DoubleCheck.provider(new Provider<ResultsListInteractor>() {
      @Override
      public ResultsListInteractor get() {
        // The interactor gets the same favorites repository the processor holds, plus the cached
        // processor itself.
        return new ResultsListInteractor(deviceInfo(), filtersRepository(),
            provideFavoritesRepositoryProvider.get(), rxSchedulers(), profilePreferences(),
            resultsProcessorProvider.get());
      }
    });
    this.resultsListPresenterProvider = DoubleCheck.provider(new Provider<ResultsListPresenter>() {
      @Override
      public ResultsListPresenter get() {
        // A new ResultsListRouter is made here, but only once, since this provider is cached too.
        return new ResultsListPresenter(resultsListInteractorProvider.get(), new ResultsListRouter(), rxSchedulers());
      }
    });
  }

  @Override
  public ResultsListPresenter presenter() {
    // Repeated calls return the same presenter; a new presenter needs a new component from
    // create().
    return resultsListPresenterProvider.get();
  }

  public static final class Builder {
    private SearchScreenModule searchScreenModule;

    private ResultsListModule resultsListModule;

    private ApplicationApi applicationApi;

    private CoreUtilsApi coreUtilsApi;

    private CoreProfileApi coreProfileApi;

    private CoreFiltersApi coreFiltersApi;

    private CalbelorSdkApi calbelorSdkApi;

    private CoreDatabaseApi coreDatabaseApi;

    private Builder() {
    }

    public Builder searchScreenModule(SearchScreenModule searchScreenModule) {
      // Setters reject null immediately, and both module setters are optional.
      this.searchScreenModule = Preconditions.checkNotNull(searchScreenModule);
      return this;
    }

    public Builder resultsListModule(ResultsListModule resultsListModule) {
      this.resultsListModule = Preconditions.checkNotNull(resultsListModule);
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

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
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

    public ResultsListComponent build() {
      // Missing modules get default instances, and each missing API makes checkBuilderRequirement
      // throw IllegalStateException.
      if (searchScreenModule == null) {
        this.searchScreenModule = new SearchScreenModule();
      }
      if (resultsListModule == null) {
        this.resultsListModule = new ResultsListModule();
      }
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(coreDatabaseApi, CoreDatabaseApi.class);
      // The modules are passed only to initialize; the component keeps no reference to them.
      return new DaggerResultsListComponent(searchScreenModule, resultsListModule, applicationApi, coreUtilsApi, coreProfileApi, coreFiltersApi, calbelorSdkApi, coreDatabaseApi);
    }
  }
}
