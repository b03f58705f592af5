/*
 * Builds the agencies picker's presenter from an AgenciesPickerDependencies object and a
 * FiltersModule. Each outside object is read through a small Provider wrapper that throws
 * NullPointerException on null. These wrappers feed a FiltersInteractor that is built once per
 * component. Filters, the agencies interactor and the presenter are made again on every
 * presenter() call. The Builder needs the dependencies before build(); the module is optional.
 */
package com.calbelor.ui.screen.filters.agencies.choice;

import static com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters;
import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent.FiltersModule;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideSortFactory;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersInteractor_Factory;
import com.calbelor.ui.screen.filters.agencies.AgenciesFilterInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerAgenciesPickerComponent implements AgenciesPickerComponent {
  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Filters from the module, used here only as an input to the FiltersInteractor factory;
   * getFilters calls the module directly instead.
   */
  public Provider<Filters> provideFiltersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Sort from the module and the repository, passed only to the FiltersInteractor factory.
   */
  public Provider<Sort> provideSortProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Wrapped in DoubleCheck in initialize. The first get() builds the FiltersInteractor, and every
   * later call, across all presenters from this component, returns that same object.
   */
  public Provider<FiltersInteractor> filtersInteractorProvider;

  /**
   * Besides feeding the wrappers, this field is read directly by presenter(), getFilters and
   * getAgenciesFilterInteractor on each call.
   */
  public final AgenciesPickerDependencies agenciesPickerDependencies;

  public final FiltersModule filtersModule;

  private DaggerAgenciesPickerComponent(FiltersModule filtersModuleParam,
      AgenciesPickerDependencies agenciesPickerDependenciesParam) {
    this.agenciesPickerDependencies = agenciesPickerDependenciesParam;
    this.filtersModule = filtersModuleParam;
    initialize(filtersModuleParam, agenciesPickerDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the module's provide method on every call instead of using provideFiltersProvider, so no
   * Filters is cached here. The repository is null-checked first.
   */
  private Filters getFilters() {
    return provideFilters(filtersModule, checkNotNull(agenciesPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new AgenciesFilterInteractor each time, in constructor order: fresh Filters, the
   * search repository, the shared FiltersInteractor, then the strings. Only the FiltersInteractor
   * is the same object across calls.
   */
  private AgenciesFilterInteractor getAgenciesFilterInteractor() {
    return new AgenciesFilterInteractor(getFilters(), checkNotNull(agenciesPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), filtersInteractorProvider.get(), checkNotNull(agenciesPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersModule filtersModuleParam,
      final AgenciesPickerDependencies agenciesPickerDependenciesParam) {
    // Order matters. The repository wrapper must exist before the Filters and Sort factories
    // capture it, and all seven inputs must exist before the FiltersInteractor factory is made, or
    // a factory would hold null and fail on its first get().
    this.buildInfoProvider = new com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_buildInfo(agenciesPickerDependenciesParam);
    this.deviceInfoProvider = new com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_deviceInfo(agenciesPickerDependenciesParam);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_filtersRepository(agenciesPickerDependenciesParam);
    this.provideFiltersProvider = FiltersComponent_FiltersModule_ProvideFiltersFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_searchRepository(agenciesPickerDependenciesParam);
    this.provideSortProvider = FiltersComponent_FiltersModule_ProvideSortFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_stringProvider(agenciesPickerDependenciesParam);
    // The seven providers go in the FiltersInteractor constructor's order. Nothing is read from
    // them until the first get().
    this.filtersInteractorProvider = DoubleCheck.provider(FiltersInteractor_Factory.create(buildInfoProvider, deviceInfoProvider, provideFiltersProvider, filtersRepositoryProvider, searchRepositoryProvider, provideSortProvider, stringProvider));
  }

  @Override
  public AgenciesPickerPresenter presenter() {
    // Each call returns a new presenter with a new agencies interactor. The schedulers are fetched
    // and null-checked again every time.
    return new AgenciesPickerPresenter(getAgenciesFilterInteractor(), checkNotNull(agenciesPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both setters reject null at once with NullPointerException, so a missing value fails at the
   * call that passes it.
   */
  public static final class Builder {
    public FiltersModule filtersModule;

    public AgenciesPickerDependencies agenciesPickerDependencies;

    private Builder() {
    }

    public Builder filtersModule(FiltersModule filtersModule) {
      this.filtersModule = checkNotNull(filtersModule);
      return this;
    }

    public Builder agenciesPickerDependencies(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = checkNotNull(agenciesPickerDependencies);
      return this;
    }

    public AgenciesPickerComponent build() {
      // A missing module is not an error: a new FiltersModule is used, which is why the picker
      // fragment passes only the dependencies.
      if (filtersModule == null) {
        this.filtersModule = new FiltersModule();
      }
      // The dependencies have no default; build() without them throws IllegalStateException.
      checkBuilderRequirement(agenciesPickerDependencies, AgenciesPickerDependencies.class);
      return new DaggerAgenciesPickerComponent(filtersModule, agenciesPickerDependencies);
    }
  }

  /**
   * Forwards buildInfo() on every get() with no caching and turns a null result into
   * NullPointerException. The wrappers below work the same way for their own method. Only the
   * FiltersInteractor factory reads this one, so it is asked once per component.
   */
  public static class com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_buildInfo implements Provider<BuildInfo> {
    public final AgenciesPickerDependencies agenciesPickerDependencies;

    public com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_buildInfo(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public BuildInfo get() {
      return checkNotNull(agenciesPickerDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like buildInfo, only the shared FiltersInteractor reads this, so it is asked once per
   * component.
   */
  public static class com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_deviceInfo implements Provider<DeviceInfo> {
    public final AgenciesPickerDependencies agenciesPickerDependencies;

    public com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_deviceInfo(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public DeviceInfo get() {
      return checkNotNull(agenciesPickerDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the Filters, Sort and FiltersInteractor factories, which are all reached only
   * through the single FiltersInteractor build. getFilters calls filtersRepository() itself.
   */
  public static class com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    public final AgenciesPickerDependencies agenciesPickerDependencies;

    public com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_filtersRepository(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return checkNotNull(agenciesPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves the FiltersInteractor factory; the agencies interactor gets its search repository
   * straight from the dependencies instead.
   */
  public static class com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_searchRepository implements Provider<SearchRepository> {
    public final AgenciesPickerDependencies agenciesPickerDependencies;

    public com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_searchRepository(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return checkNotNull(agenciesPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Likewise serves the FiltersInteractor factory, while getAgenciesFilterInteractor reads
   * stringProvider() directly.
   */
  public static class com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_stringProvider implements Provider<StringProvider> {
    public final AgenciesPickerDependencies agenciesPickerDependencies;

    public com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_stringProvider(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public StringProvider get() {
      return checkNotNull(agenciesPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
