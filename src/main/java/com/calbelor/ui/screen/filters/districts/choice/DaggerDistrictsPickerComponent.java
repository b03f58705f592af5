/*
 * Supplies the district picker's presenter by combining an optional FiltersModule with an external
 * DistrictsPickerDependencies object. initialize sets up providers that adapt the dependencies and
 * feed a memoized FiltersInteractor, while getFilters and getDistrictsFilterInteractor build their
 * values directly on each call. presenter() pairs a newly built DistrictsFilterInteractor with the
 * dependencies' RxSchedulers. Every presenter and district interactor is therefore fresh, but they
 * all share the one cached FiltersInteractor. Instances come only from builder(), which demands
 * the dependencies and defaults the module.
 */
package com.calbelor.ui.screen.filters.districts.choice;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideSortFactory;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersInteractor_Factory;
import com.calbelor.ui.screen.filters.districts.DistrictsFilterInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistrictsPickerComponent implements DistrictsPickerComponent {
  /**
   * Kept as fields, not only passed to initialize, because getFilters,
   * getDistrictsFilterInteractor and presenter() read them directly on each call.
   */
  public final FiltersComponent.FiltersModule filtersModule;

  public final DistrictsPickerDependencies districtsPickerDependencies;

  /**
   * Provider fields are set once in initialize; several exist only as inputs to the
   * FiltersInteractor factory.
   */
  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Feeds only the FiltersInteractor factory; getFilters computes its own Filters separately
   * rather than reading this provider.
   */
  public Provider<Filters> provideFiltersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<Sort> provideSortProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<FiltersInteractor> filtersInteractorProvider;

  /**
   * Private, and reachable only through Builder.build(), which guarantees both arguments are
   * non-null.
   */
  private DaggerDistrictsPickerComponent(FiltersComponent.FiltersModule filtersModuleParam,
      DistrictsPickerDependencies districtsPickerDependenciesParam) {
    this.filtersModule = filtersModuleParam;
    this.districtsPickerDependencies = districtsPickerDependenciesParam;
    initialize(filtersModuleParam, districtsPickerDependenciesParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the dependencies for the repository on each call and fails with NullPointerException if
   * it is null. It then calls the module's provideFilters directly; the result is not stored, so
   * each call may yield a distinct Filters.
   */
  private Filters getFilters() {
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(filtersModule, Preconditions.checkNotNull(districtsPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Constructs a new DistrictsFilterInteractor on every call from fresh Filters, the memoized
   * FiltersInteractor, and the search repository and string provider. Those last two bypass the
   * provider fields and are read and null-checked inline.
   */
  private DistrictsFilterInteractor getDistrictsFilterInteractor() {
    return new DistrictsFilterInteractor(getFilters(), Preconditions.checkNotNull(districtsPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), filtersInteractorProvider.get(), Preconditions.checkNotNull(districtsPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: filtersRepositoryProvider must be assigned before the filters and sort
   * factories that take it, and all seven inputs must be set before the FiltersInteractor factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent.FiltersModule filtersModuleParam,
      final DistrictsPickerDependencies districtsPickerDependenciesParam) {
    this.buildInfoProvider = new com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_buildInfo(districtsPickerDependenciesParam);
    this.deviceInfoProvider = new com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_deviceInfo(districtsPickerDependenciesParam);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_filtersRepository(districtsPickerDependenciesParam);
    this.provideFiltersProvider = FiltersComponent_FiltersModule_ProvideFiltersFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_searchRepository(districtsPickerDependenciesParam);
    this.provideSortProvider = FiltersComponent_FiltersModule_ProvideSortFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_stringProvider(districtsPickerDependenciesParam);
    // DoubleCheck caches the first FiltersInteractor, so every district interactor this component
    // builds shares that one instance.
    this.filtersInteractorProvider =
        DoubleCheck.provider(
            FiltersInteractor_Factory.create(buildInfoProvider, deviceInfoProvider, provideFiltersProvider, filtersRepositoryProvider, searchRepositoryProvider, provideSortProvider, stringProvider));
  }

  /**
   * Not cached: each call builds a new presenter and a new DistrictsFilterInteractor, unlike
   * DaggerDistrictsFilterComponent, whose presenter() returns one memoized instance. RxSchedulers
   * come straight from the dependencies, with no provider field.
   */
  @Override
  public DistrictsPickerPresenter presenter() {
    return new DistrictsPickerPresenter(getDistrictsFilterInteractor(), Preconditions.checkNotNull(districtsPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * DistrictsPickerDependencies is required; FiltersModule is optional.
   */
  public static final class Builder {
    public FiltersComponent.FiltersModule filtersModule;

    public DistrictsPickerDependencies districtsPickerDependencies;

    private Builder() {
    }

    /**
     * Null is rejected here with NullPointerException; leaving the module unset is the way to get
     * the default.
     */
    public Builder filtersModule(FiltersComponent.FiltersModule filtersModule) {
      this.filtersModule = Preconditions.checkNotNull(filtersModule);
      return this;
    }

    public Builder districtsPickerDependencies(
        DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = Preconditions.checkNotNull(districtsPickerDependencies);
      return this;
    }

    /**
     * A missing module is replaced by a new FiltersModule stored back in the builder, so a second
     * build() reuses that same module instance. Missing dependencies throw IllegalStateException.
     * Each call creates a separate component with its own FiltersInteractor cache.
     */
    public DistrictsPickerComponent build() {
      if (filtersModule == null) {
        this.filtersModule = new FiltersComponent.FiltersModule();
      }
      Preconditions.checkBuilderRequirement(districtsPickerDependencies, DistrictsPickerDependencies.class);
      return new DaggerDistrictsPickerComponent(filtersModule, districtsPickerDependencies);
    }
  }

  /**
   * Each of these adapters calls its DistrictsPickerDependencies method afresh on every get(),
   * with no caching, and turns a null result into a NullPointerException.
   */
  public static class com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_buildInfo implements Provider<BuildInfo> {
    public final DistrictsPickerDependencies districtsPickerDependencies;

    public com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_buildInfo(DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(districtsPickerDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_deviceInfo implements Provider<DeviceInfo> {
    public final DistrictsPickerDependencies districtsPickerDependencies;

    public com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_deviceInfo(DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(districtsPickerDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This single adapter is the repository input shared by both the filters and the sort factories.
   */
  public static class com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    public final DistrictsPickerDependencies districtsPickerDependencies;

    public com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_filtersRepository(DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(districtsPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_searchRepository implements Provider<SearchRepository> {
    public final DistrictsPickerDependencies districtsPickerDependencies;

    public com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_searchRepository(
        DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(districtsPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_stringProvider implements Provider<StringProvider> {
    public final DistrictsPickerDependencies districtsPickerDependencies;

    public com_calbelor_ui_screen_filters_districts_choice_DistrictsPickerDependencies_stringProvider(DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(districtsPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
