/*
 * Builds the chains-filter presenter from six objects exposed by a FiltersComponent. initialize
 * wraps six accessors as adapter Providers. Filters, the search repository, the filters-wide
 * interactor and the string provider feed the chains interactor factory. That interactor, the
 * schedulers and the router then feed the presenter factory. Only the presenter is memoized by
 * DoubleCheck, so presenter() returns one instance per component. The chains interactor is made
 * once through that path, because it is read only while the presenter is first built.
 */
package com.calbelor.ui.screen.filters.chain;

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

public final class DaggerChainsFilterComponent implements ChainsFilterComponent {
  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * The filters-wide interactor taken from FiltersComponent, which is an input to the chains
   * interactor. It is separate from chainsFilterInteractorProvider.
   */
  public Provider<FiltersInteractor> interactorProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Not wrapped in DoubleCheck, so each direct get on this field builds a new
   * ChainsFilterInteractor.
   */
  public Provider<ChainsFilterInteractor> chainsFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<FiltersRouter> routerProvider;

  /**
   * Memoized by DoubleCheck; it holds the single presenter for this component.
   */
  public Provider<ChainsFilterPresenter> chainsFilterPresenterProvider;

  /**
   * Wiring happens once at construction, before the builder hands the instance out.
   */
  private DaggerChainsFilterComponent(FiltersComponent filtersComponent) {
    initialize(filtersComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponent) {
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponent);
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponent);
    this.interactorProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponent);
    this.stringProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponent);
    // Uses the four adapters assigned just above. Moving this statement earlier would pass nulls.
    this.chainsFilterInteractorProvider =
        ChainsFilterInteractor_Factory.create(
            filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    this.rxSchedulersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponent);
    // The router must exist before the presenter factory below takes it.
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponent);
    // Raw cast: the presenter factory takes the interactor by its contract type.
    this.chainsFilterPresenterProvider =
        DoubleCheck.provider(
            ChainsFilterPresenter_Factory.create(
                (Provider) chainsFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public ChainsFilterPresenter presenter() {
    // The first call resolves the whole chain from filtersComponent. Later calls return the cached
    // presenter.
    return chainsFilterPresenterProvider.get();
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_filters
      implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filters(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(
          filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_searchRepository
      implements Provider<SearchRepository> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
          filtersComponent.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls filtersComponent.interactor() on each get and turns a null into a NullPointerException.
   * Whether the result is shared depends on FiltersComponent.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_interactor
      implements Provider<FiltersInteractor> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_interactor(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      return Preconditions.checkNotNull(
          filtersComponent.interactor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_stringProvider
      implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(
          filtersComponent.stringProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers
      implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          filtersComponent.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_router
      implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_router(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      // Same null rule as the other adapters, applied to the router.
      return Preconditions.checkNotNull(
          filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {}

    /**
     * Null is refused here, so build only detects a setter that was never called.
     */
    public Builder filtersComponent(FiltersComponent filtersComponent) {
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when filtersComponent is unset, before any wiring runs.
     */
    public ChainsFilterComponent build() {
      if (filtersComponent == null) {
        throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChainsFilterComponent(filtersComponent);
    }
  }
}
