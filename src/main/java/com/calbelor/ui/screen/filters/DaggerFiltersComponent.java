/*
 * Builds the filters screen's object graph from a FiltersDependencies instance and a
 * FiltersModule. Each accessor either forwards a dependency through a null check or builds a new
 * object on every call. The one exception is the FiltersRouter, which is held lazily in a
 * DoubleCheck provider so that all callers of one component share the same router. Filters and
 * Sort come from FiltersModule methods that receive the dependencies' FiltersRepository, so every
 * request asks the module again. A component can only be made through builder(), which supplies a
 * default module and insists on dependencies.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFiltersComponent implements FiltersComponent {
  /**
   * Source of Filters and Sort; build() falls back to a no-argument FiltersModule when none was
   * given.
   */
  private final FiltersComponent.FiltersModule filtersModule;

  /**
   * Supplies everything else. Every value read from it goes through checkNotNull, so a null return
   * throws a NullPointerException at the point of the call rather than later inside a consumer.
   */
  private final FiltersDependencies filtersDependencies;

  /**
   * Set once in initialize(). The DoubleCheck wrapper builds the router on the first get() and
   * returns that same instance on every later call.
   */
  private Provider<FiltersRouter> filtersRouterProvider;

  private DaggerFiltersComponent(FiltersComponent.FiltersModule filtersModuleParam,
      FiltersDependencies filtersDependenciesParam) {
    this.filtersModule = filtersModuleParam;
    this.filtersDependencies = filtersDependenciesParam;
    // Fills filtersRouterProvider; router() and presenter() call get() on it and rely on it being
    // set before the constructor returns.
    initialize(filtersModuleParam, filtersDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is stored here. Each call fetches the FiltersRepository from the dependencies and
   * passes it to the module, so getFilters() and getSort() do that work again every time.
   */
  private Filters getFilters() {
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(filtersModule, Preconditions.checkNotNull(filtersDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private Sort getSort() {
    return FiltersComponent_FiltersModule_ProvideSortFactory.provideSort(filtersModule, Preconditions.checkNotNull(filtersDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a new FiltersInteractor on each call, so interactor() and presenter() never share one.
   * Filters and Sort come from getFilters() and getSort(); every other argument is read straight
   * from the dependencies.
   */
  private FiltersInteractor getFiltersInteractor() {
    return new FiltersInteractor(Preconditions.checkNotNull(filtersDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(filtersDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method"), getFilters(), Preconditions.checkNotNull(filtersDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(filtersDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), getSort(), Preconditions.checkNotNull(filtersDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Also builds a new instance on each call, wrapping the dependencies' FiltersAnalytics.
   */
  private FiltersAnalyticsInteractor getFiltersAnalyticsInteractor() {
    return new FiltersAnalyticsInteractor(Preconditions.checkNotNull(filtersDependencies.filtersAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent.FiltersModule filtersModuleParam,
      final FiltersDependencies filtersDependenciesParam) {
    // The anonymous provider captures the parameter rather than the field. appRouter() and
    // stringProvider() are read only when the router is first built, not at component creation.
    this.filtersRouterProvider = DoubleCheck.provider(new Provider<FiltersRouter>() {
      @Override
      public FiltersRouter get() {
        return new FiltersRouter(Preconditions.checkNotNull(filtersDependenciesParam.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(filtersDependenciesParam.stringProvider(), "Cannot return null from a non-@Nullable component method"));
      }
    });
  }

  @Override
  public FiltersAnalyticsData filtersAnalyticsData() {
    return Preconditions.checkNotNull(filtersDependencies.filtersAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalytics filtersAnalytics() {
    return Preconditions.checkNotNull(filtersDependencies.filtersAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(filtersDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(filtersDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRouter router() {
    // Returns the same FiltersRouter for the whole life of this component, built on first use.
    return filtersRouterProvider.get();
  }

  @Override
  public FiltersInteractor interactor() {
    return getFiltersInteractor();
  }

  @Override
  public FiltersPresenter presenter() {
    // Each presenter gets a fresh interactor and analytics interactor but shares the component's
    // single router.
    return new FiltersPresenter(filtersRouterProvider.get(), getFiltersInteractor(), getFiltersAnalyticsInteractor(), Preconditions.checkNotNull(filtersDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public Sort sort() {
    return getSort();
  }

  @Override
  public Filters filters() {
    return getFilters();
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(filtersDependencies.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences appPreferences() {
    return Preconditions.checkNotNull(filtersDependencies.appPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(filtersDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(filtersDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(filtersDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(filtersDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The setters reject null at once. A value can therefore only be missing at build() if its
   * setter was never called.
   */
  public static final class Builder {
    private FiltersComponent.FiltersModule filtersModule;

    private FiltersDependencies filtersDependencies;

    private Builder() {
    }

    public Builder filtersModule(FiltersComponent.FiltersModule filtersModule) {
      this.filtersModule = Preconditions.checkNotNull(filtersModule);
      return this;
    }

    public Builder filtersDependencies(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = Preconditions.checkNotNull(filtersDependencies);
      return this;
    }

    public FiltersComponent build() {
      // A missing module is not an error; a default FiltersModule is created instead.
      if (filtersModule == null) {
        this.filtersModule = new FiltersComponent.FiltersModule();
      }
      // Dependencies have no default, so build() fails with an exception if filtersDependencies()
      // was never called.
      Preconditions.checkBuilderRequirement(filtersDependencies, FiltersDependencies.class);
      return new DaggerFiltersComponent(filtersModule, filtersDependencies);
    }
  }
}
