/*
 * Builds a ChainsPickerPresenter from a ChainsPickerDependencies object and a FiltersModule. The
 * Builder collects both and substitutes a new FiltersModule when none was set. initialize then
 * wires Provider objects: small adapters that read single values from the dependencies, module
 * factories for Filters and Sort, and a DoubleCheck-wrapped FiltersInteractor provider. Every
 * presenter() call builds a new presenter and a new ChainsFilterInteractor, but all of them from
 * one component share the single FiltersInteractor that provider holds.
 */
package com.calbelor.ui.screen.filters.chain.choice;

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
import com.calbelor.ui.screen.filters.chain.ChainsFilterInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerChainsPickerComponent implements ChainsPickerComponent {
  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeviceInfo> deviceInfoProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  public Provider<Filters> provideFiltersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<Sort> provideSortProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the FiltersInteractor and every later get()
   * on this component returns that same instance.
   */
  public Provider<FiltersInteractor> filtersInteractorProvider;

  public final ChainsPickerDependencies chainsPickerDependencies;

  public final FiltersModule filtersModule;

  private DaggerChainsPickerComponent(FiltersModule filtersModuleParam,
      ChainsPickerDependencies chainsPickerDependenciesParam) {
    this.chainsPickerDependencies = chainsPickerDependenciesParam;
    this.filtersModule = filtersModuleParam;
    // The providers are not final and are assigned in initialize, after both constructor arguments
    // are stored; initialize reads only its parameters, not these fields.
    initialize(filtersModuleParam, chainsPickerDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the module's provideFilters directly instead of going through provideFiltersProvider, so
   * each call asks the module again and nothing is cached here. A null repository from the
   * dependencies throws NullPointerException with the given message.
   */
  private Filters getFilters() {
    return provideFilters(filtersModule, checkNotNull(chainsPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fetches Filters, SearchRepository and StringProvider anew on each call. The FiltersInteractor
   * comes from the scoped provider, so every ChainsFilterInteractor made by this component
   * receives the same instance.
   */
  private ChainsFilterInteractor getChainsFilterInteractor() {
    return new ChainsFilterInteractor(getFilters(), checkNotNull(chainsPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), filtersInteractorProvider.get(), checkNotNull(chainsPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersModule filtersModuleParam,
      final ChainsPickerDependencies chainsPickerDependenciesParam) {
    this.buildInfoProvider = new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_buildInfo(chainsPickerDependenciesParam);
    this.deviceInfoProvider = new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_deviceInfo(chainsPickerDependenciesParam);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_filtersRepository(chainsPickerDependenciesParam);
    // The factory holds filtersRepositoryProvider rather than a repository, so the repository is
    // read from the dependencies only when a Filters value is requested.
    this.provideFiltersProvider = FiltersComponent_FiltersModule_ProvideFiltersFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_searchRepository(chainsPickerDependenciesParam);
    this.provideSortProvider = FiltersComponent_FiltersModule_ProvideSortFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_stringProvider(chainsPickerDependenciesParam);
    // This line must follow all the assignments above, because the factory captures the provider
    // fields as they stand at this point. A provider still null here would be passed in as null.
    this.filtersInteractorProvider = DoubleCheck.provider(FiltersInteractor_Factory.create(buildInfoProvider, deviceInfoProvider, provideFiltersProvider, filtersRepositoryProvider, searchRepositoryProvider, provideSortProvider, stringProvider));
  }

  @Override
  public ChainsPickerPresenter presenter() {
    // rxSchedulers is read straight from the dependencies on every call rather than through a
    // Provider field. It throws NullPointerException if the dependencies return null.
    return new ChainsPickerPresenter(getChainsFilterInteractor(), checkNotNull(chainsPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public FiltersModule filtersModule;

    public ChainsPickerDependencies chainsPickerDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException. Leaving the setter uncalled is allowed,
     * because build supplies a default module.
     */
    public Builder filtersModule(FiltersModule filtersModule) {
      this.filtersModule = checkNotNull(filtersModule);
      return this;
    }

    public Builder chainsPickerDependencies(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = checkNotNull(chainsPickerDependencies);
      return this;
    }

    /**
     * Only the dependencies are mandatory: if they were never set, checkBuilderRequirement throws
     * IllegalStateException naming ChainsPickerDependencies. A missing FiltersModule is replaced
     * with a new instance instead.
     */
    public ChainsPickerComponent build() {
      if (filtersModule == null) {
        this.filtersModule = new FiltersModule();
      }
      checkBuilderRequirement(chainsPickerDependencies, ChainsPickerDependencies.class);
      return new DaggerChainsPickerComponent(filtersModule, chainsPickerDependencies);
    }
  }

  /**
   * Turns one accessor of ChainsPickerDependencies into a Provider. The accessor is not called
   * until get(), and every get() repeats both the call and the null check. The four classes below
   * follow the same pattern for their own accessor.
   */
  public static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_buildInfo implements Provider<BuildInfo> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_buildInfo(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public BuildInfo get() {
      return checkNotNull(chainsPickerDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_deviceInfo implements Provider<DeviceInfo> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_deviceInfo(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public DeviceInfo get() {
      return checkNotNull(chainsPickerDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_filtersRepository(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return checkNotNull(chainsPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_searchRepository implements Provider<SearchRepository> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_searchRepository(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return checkNotNull(chainsPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_stringProvider implements Provider<StringProvider> {
    public final ChainsPickerDependencies chainsPickerDependencies;

    public com_calbelor_ui_screen_filters_chain_choice_ChainsPickerDependencies_stringProvider(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public StringProvider get() {
      return checkNotNull(chainsPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
