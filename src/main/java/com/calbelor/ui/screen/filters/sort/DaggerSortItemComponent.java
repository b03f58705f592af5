/*
 * Builds a sort item presenter from values that it reads from a parent FiltersComponent. The
 * constructor wires a chain of providers once. Five adapters forward to the parent's accessors. A
 * cached interactor is built from the sort, string and search-repository adapters, and a cached
 * presenter is built from the router, that interactor and the schedulers. Nothing is created until
 * presenter() is first called, and from then on it returns the same presenter for the life of this
 * component.
 */
package com.calbelor.ui.screen.filters.sort;

import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSortItemComponent implements SortItemComponent {
  public Provider<FiltersRouter> routerProvider;

  public Provider<Sort> sortProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<SortItemInteractor> sortItemInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SortItemPresenter> sortItemPresenterProvider;

  /**
   * Private so the only way in is Builder.build, which has already checked that the parent
   * component is set.
   */
  private DaggerSortItemComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponentParam) {
    // Each adapter keeps the parent and calls its accessor on every get, so the parent's values
    // are read when needed, not here.
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    this.sortProvider = new com_calbelor_ui_screen_filters_FiltersComponent_sort(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    // DoubleCheck wraps the factory so the interactor is built at most once and then reused, also
    // across threads; without it every presenter creation would build a new interactor.
    this.sortItemInteractorProvider = DoubleCheck.provider(SortItemInteractor_Factory.create(sortProvider, stringProvider, searchRepositoryProvider));
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    // Must stay after the interactor assignment because the factory takes the provider reference
    // as it is now, and a null here would only fail later. The raw cast lets the concrete
    // interactor provider fill the slot typed for the interactor contract.
    this.sortItemPresenterProvider = DoubleCheck.provider(SortItemPresenter_Factory.create(routerProvider, (Provider) sortItemInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public SortItemPresenter presenter() {
    // The first call builds the interactor and presenter; later calls return the cached presenter.
    return sortItemPresenterProvider.get();
  }

  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      // Rejects null at once with a NullPointerException.
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public SortItemComponent build() {
      // Throws IllegalStateException if the parent component was never set.
      Preconditions.checkBuilderRequirement(filtersComponent, FiltersComponent.class);
      return new DaggerSortItemComponent(filtersComponent);
    }
  }

  /**
   * Adapter that exposes one accessor of the parent as a Provider; the four below follow the same
   * pattern for their own accessors.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_router implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_router(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      // Turns a null from the parent into a NullPointerException with this message instead of
      // passing it on.
      return Preconditions.checkNotNull(filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_sort implements Provider<Sort> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_sort(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Sort get() {
      return Preconditions.checkNotNull(filtersComponent.sort(), "Cannot return null from a non-@Nullable component method");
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
}
