/*
 * Wires the districts filter screen's presenter from objects exposed by a parent FiltersComponent.
 * The constructor runs initialize once, which builds a chain of providers. Six adapters read from
 * the parent on demand. An interactor provider is fed by four of them, and a caching presenter
 * provider is fed by the interactor, schedulers and router providers. Callers must go through
 * builder(), set the parent component and call build() before asking for presenter().
 */
package com.calbelor.ui.screen.filters.districts;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistrictsFilterComponent implements DistrictsFilterComponent {
  /**
   * Each provider field is assigned exactly once, in initialize. They are public, but nothing in
   * this class reassigns them afterwards.
   */
  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FiltersInteractor> interactorProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<DistrictsFilterInteractor> districtsFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<FiltersRouter> routerProvider;

  public Provider<DistrictsFilterPresenter> districtsFilterPresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * parent component is non-null.
   */
  private DaggerDistrictsFilterComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked/rawtypes suppression covers the raw Provider cast below. Assignment order
   * matters: each factory receives provider fields that must already be set, so moving the
   * interactor or presenter line above its inputs would hand it null providers.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    this.interactorProvider = new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    // Takes the filters, search repository, parent interactor and string providers. It is not
    // wrapped in DoubleCheck here, unlike the presenter provider below.
    this.districtsFilterInteractorProvider =
        DistrictsFilterInteractor_Factory.create(
            filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    // The raw cast lets a Provider<DistrictsFilterInteractor> be passed where a
    // Provider<DistrictsFilterContract.Interactor> is expected, since Java generics are invariant.
    // DoubleCheck memoizes the first presenter built, so after a successful first call the
    // interactor, scheduler and router providers are not asked again.
    this.districtsFilterPresenterProvider =
        DoubleCheck.provider(DistrictsFilterPresenter_Factory.create((Provider) districtsFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  /**
   * Returns the same presenter on every call for this component instance, because the backing
   * provider is memoized. Separate component instances each hold their own presenter.
   */
  @Override
  public DistrictsFilterPresenter presenter() {
    return districtsFilterPresenterProvider.get();
  }

  /**
   * Collects the single required input; the parent FiltersComponent has no default.
   */
  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException instead of deferring the failure to
     * build().
     */
    public Builder filtersComponent(FiltersComponent filtersComponent) {
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if filtersComponent was never set. Each call creates a new
     * component, so two builds give two independent presenter caches.
     */
    public DistrictsFilterComponent build() {
      Preconditions.checkBuilderRequirement(filtersComponent, FiltersComponent.class);
      return new DaggerDistrictsFilterComponent(filtersComponent);
    }
  }

  /**
   * Forwards to the parent's filters() on every get() call, with no caching, and turns a null
   * return into a NullPointerException carrying the message below. The other five nested adapters
   * follow the same pattern for their own parent method.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_filters implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_searchRepository implements Provider<SearchRepository> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_interactor implements Provider<FiltersInteractor> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_interactor(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      return Preconditions.checkNotNull(filtersComponent.interactor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_stringProvider implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the memoized presenter provider, so it is reached once per successful presenter
   * build for this component.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the scheduler adapter, this is consumed only when the presenter is first built.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_router implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_router(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      return Preconditions.checkNotNull(filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
