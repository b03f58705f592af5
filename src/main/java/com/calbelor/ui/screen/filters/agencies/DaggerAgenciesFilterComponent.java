/*
 * Wires the agencies filter screen on top of a parent FiltersComponent: the Builder collects that
 * parent, the constructor runs initialize once, and presenter returns the screen's presenter.
 * initialize wraps each parent accessor it needs in a small Provider that calls the accessor and
 * rejects null. It then builds an AgenciesFilterInteractor factory from four of those providers,
 * and an AgenciesFilterPresenter factory from the interactor, schedulers and router. Only the
 * presenter provider is wrapped in DoubleCheck, so one component hands out a single presenter,
 * while other values are fetched from the parent whenever they are needed.
 */
package com.calbelor.ui.screen.filters.agencies;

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

public final class DaggerAgenciesFilterComponent implements AgenciesFilterComponent {
  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<FiltersInteractor> interactorProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<AgenciesFilterInteractor> agenciesFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<FiltersRouter> routerProvider;

  public Provider<AgenciesFilterPresenter> agenciesFilterPresenterProvider;

  /**
   * Private so instances come only from the Builder, which has already checked that the parent
   * component is set.
   */
  private DaggerAgenciesFilterComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final FiltersComponent filtersComponentParam) {
    // The providers that wrap the parent are assigned before the factories that use them. If these
    // assignments were reordered, create would receive fields that are still null, and get would
    // fail later.
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    this.interactorProvider = new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    // Not scoped: each request builds a new AgenciesFilterInteractor from values fetched from the
    // parent. Because the presenter below is cached, this in practice happens once per component.
    this.agenciesFilterInteractorProvider = AgenciesFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    // DoubleCheck keeps the first presenter and returns it on later calls, and it guards creation
    // when callers run at the same time. The raw Provider cast only widens the type so that create
    // accepts the interactor provider.
    this.agenciesFilterPresenterProvider = DoubleCheck.provider(AgenciesFilterPresenter_Factory.create((Provider) agenciesFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public AgenciesFilterPresenter presenter() {
    // Repeated calls on one component return the same presenter; a new presenter needs a new
    // component.
    return agenciesFilterPresenterProvider.get();
  }

  /**
   * Each nested provider holds the parent and calls one accessor on every get, with no caching. A
   * null from the parent raises NullPointerException with the component-method message.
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

  /**
   * Collects the single required parent before a component can be built.
   */
  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      // Rejects null at once, so the error points at this setter rather than at build.
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public AgenciesFilterComponent build() {
      // Throws IllegalStateException if filtersComponent was never set, before any provider is
      // created.
      Preconditions.checkBuilderRequirement(filtersComponent, FiltersComponent.class);
      return new DaggerAgenciesFilterComponent(filtersComponent);
    }
  }
}
