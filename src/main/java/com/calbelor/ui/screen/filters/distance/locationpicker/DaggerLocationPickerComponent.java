/*
 * Builds the location picker's presenter from three inputs. The first is a
 * LocationPickerOpenSource bound as-is, the second an external LocationPickerDependencies object
 * that supplies services, and the third a LocationPickerModule created inside build(). Filters and
 * Sort come from that module via the dependencies' filters repository. They feed, together with
 * the open source and other services, into a memoized interactor, and that interactor plus
 * schedulers and the app router feeds a memoized presenter. presenter() therefore returns one
 * presenter for the life of each component instance. The Filters and Sort providers are not
 * wrapped, so each of their get() calls asks the module again.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocationPickerComponent implements LocationPickerComponent {
  /**
   * Backed by InstanceFactory, so every get() returns exactly the object handed to the builder.
   */
  public Provider<LocationPickerOpenSource> bindOpenSourceProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<DistanceFormatter> distanceFormatterProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Unscoped: each get() fetches the repository and calls module.provideFilters again.
   */
  public Provider<Filters> provideFiltersProvider;

  /**
   * Unscoped like the Filters provider; it reads from the same repository provider.
   */
  public Provider<Sort> provideSortProvider;

  public Provider<LocationPickerInteractor> locationPickerInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<LocationPickerPresenter> locationPickerPresenterProvider;

  /**
   * Private; build() is the only caller, and it has already enforced that the open source and
   * dependencies are present.
   */
  private DaggerLocationPickerComponent(
      LocationPickerModule locationPickerModuleParam,
      LocationPickerDependencies locationPickerDependenciesParam,
      LocationPickerOpenSource bindOpenSourceParam) {
    initialize(locationPickerModuleParam, locationPickerDependenciesParam, bindOpenSourceParam);
  }

  /**
   * Returns the interface type, so callers see only the LocationPickerComponent.Builder methods.
   */
  public static LocationPickerComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned before any factory that consumes them, because factories capture
   * references at create time. The filters repository provider must exist before the Filters and
   * Sort factories, and those before the interactor factory.
   */
  private void initialize(final LocationPickerModule locationPickerModuleParam,
      final LocationPickerDependencies locationPickerDependenciesParam,
      final LocationPickerOpenSource bindOpenSourceParam) {
    // InstanceFactory.create also rejects null, a second guard after the builder's own check.
    this.bindOpenSourceProvider = InstanceFactory.create(bindOpenSourceParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_searchRepository(locationPickerDependenciesParam);
    this.distanceFormatterProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_distanceFormatter(locationPickerDependenciesParam);
    this.profilePreferencesProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_profilePreferences(locationPickerDependenciesParam);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_filtersRepository(locationPickerDependenciesParam);
    // Filters and Sort share one repository provider, so both are derived from the same source
    // that the dependencies expose.
    this.provideFiltersProvider = LocationPickerModule_ProvideFiltersFactory.create(locationPickerModuleParam, filtersRepositoryProvider);
    this.provideSortProvider = LocationPickerModule_ProvideSortFactory.create(locationPickerModuleParam, filtersRepositoryProvider);
    // Six inputs; DoubleCheck ensures the interactor is constructed once, taking whatever Filters
    // and Sort the module yields at that moment.
    this.locationPickerInteractorProvider = DoubleCheck.provider(LocationPickerInteractor_Factory.create(bindOpenSourceProvider, searchRepositoryProvider, distanceFormatterProvider, profilePreferencesProvider, provideFiltersProvider, provideSortProvider));
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_rxSchedulers(locationPickerDependenciesParam);
    this.appRouterProvider = new com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_appRouter(locationPickerDependenciesParam);
    // The presenter is built once from the single interactor, schedulers and app router.
    this.locationPickerPresenterProvider = DoubleCheck.provider(LocationPickerPresenter_Factory.create(locationPickerInteractorProvider, rxSchedulersProvider, appRouterProvider));
  }

  @Override
  public LocationPickerPresenter presenter() {
    // The first call builds the presenter and interactor; later calls return the cached presenter.
    return locationPickerPresenterProvider.get();
  }

  /**
   * Collects both required inputs. The module is not set here; build() creates it.
   */
  public static final class Builder implements LocationPickerComponent.Builder {
    public LocationPickerOpenSource bindOpenSource;

    public LocationPickerDependencies locationPickerDependencies;

    private Builder() {
    }

    @Override
    public Builder bindOpenSource(LocationPickerOpenSource bindOpenSource) {
      // A null open source fails here with a NullPointerException.
      this.bindOpenSource = Preconditions.checkNotNull(bindOpenSource);
      return this;
    }

    @Override
    public Builder locationPickerDependencies(
        LocationPickerDependencies locationPickerDependencies) {
      // Null dependencies are rejected immediately rather than when a service is first looked up.
      this.locationPickerDependencies = Preconditions.checkNotNull(locationPickerDependencies);
      return this;
    }

    @Override
    public LocationPickerComponent build() {
      // Both inputs are required, and a missing one throws IllegalStateException. The open source
      // is checked first, so when both are missing the error names LocationPickerOpenSource.
      Preconditions.checkBuilderRequirement(bindOpenSource, LocationPickerOpenSource.class);
      Preconditions.checkBuilderRequirement(locationPickerDependencies, LocationPickerDependencies.class);
      // A fresh LocationPickerModule is created on every build, so no module instance is shared
      // between components.
      return new DaggerLocationPickerComponent(
          new LocationPickerModule(), 
          locationPickerDependencies, 
          bindOpenSource);
    }
  }

  /**
   * Each nested class like this turns one dependencies accessor into a Provider and calls that
   * accessor on every get(), without caching.
   */
  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_searchRepository implements Provider<SearchRepository> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_searchRepository(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      // A null search repository from the dependencies becomes a NullPointerException with this
      // message.
      return Preconditions.checkNotNull(locationPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_distanceFormatter implements Provider<DistanceFormatter> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_distanceFormatter(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public DistanceFormatter get() {
      return Preconditions.checkNotNull(locationPickerDependencies.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_profilePreferences implements Provider<ProfilePreferences> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_profilePreferences(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(locationPickerDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_filtersRepository(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(locationPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_rxSchedulers(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(locationPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The final adapter, used only by the presenter factory during its single construction.
   */
  public static class com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_appRouter implements Provider<AppRouter> {
    public final LocationPickerDependencies locationPickerDependencies;

    public com_calbelor_ui_screen_filters_distance_locationpicker_LocationPickerDependencies_appRouter(LocationPickerDependencies locationPickerDependencies) {
      this.locationPickerDependencies = locationPickerDependencies;
    }

    @Override
    public AppRouter get() {
      // A null router from the dependencies is rejected here rather than surfacing later inside
      // the presenter.
      return Preconditions.checkNotNull(locationPickerDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
