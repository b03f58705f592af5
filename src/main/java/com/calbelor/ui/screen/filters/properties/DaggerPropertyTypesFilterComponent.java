/*
 * Wires the property types presenter from a FiltersComponent. Four adapter classes turn the
 * component's filters, stringProvider, searchRepository and rxSchedulers methods into Providers.
 * The interactor factory takes three of these, and the presenter factory takes the interactor
 * provider plus the schedulers. Builder checks that a FiltersComponent was given, and the
 * constructor runs initialize once. After that, every presenter() call walks the whole chain
 * again.
 */
package com.calbelor.ui.screen.filters.properties;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the property types presenter on top of a FiltersComponent; neither the interactor nor the
 * presenter is scoped, so each presenter() call makes a new one.
 */
public final class DaggerPropertyTypesFilterComponent implements PropertyTypesFilterComponent {
  /**
   * These providers are filled in by initialize and captured by the factories created after them,
   * so reassigning a field later does not reach those factories.
   */
  public Provider<Filters> filtersProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<PropertyTypesFilterInteractor> propertyTypesFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Root of the chain: each get() runs the interactor and schedulers providers again, which in
   * turn query FiltersComponent again.
   */
  public Provider<PropertyTypesFilterPresenter> propertyTypesFilterPresenterProvider;

  /**
   * Private, so only Builder.build can create the component, after its null check.
   */
  private DaggerPropertyTypesFilterComponent(FiltersComponent filtersComponent) {
    initialize(filtersComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before a factory that takes it is created, or
   * the factory would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponent) {
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponent);
    this.stringProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponent);
    this.searchRepositoryProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponent);
    // Captures the three providers; each get() builds a new PropertyTypesFilterInteractor from
    // fresh lookups on FiltersComponent.
    this.propertyTypesFilterInteractorProvider =
        PropertyTypesFilterInteractor_Factory.create(
            filtersProvider, stringProvider, searchRepositoryProvider);
    // Not cached, so every get() asks the FiltersComponent again.
    this.rxSchedulersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponent);
    // Raw cast: the presenter factory takes the interactor by its contract type.
    this.propertyTypesFilterPresenterProvider =
        PropertyTypesFilterPresenter_Factory.create(
            (Provider) propertyTypesFilterInteractorProvider, rxSchedulersProvider);
  }

  @Override
  public PropertyTypesFilterPresenter presenter() {
    // Each call returns a new presenter with its own interactor, so a caller that needs the same
    // presenter twice must keep the returned one.
    return propertyTypesFilterPresenterProvider.get();
  }

  /**
   * Adapts FiltersComponent.filters() to a Provider; a null result throws a NullPointerException
   * instead of being injected.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_filters
      implements Provider<Filters> {
    /**
     * Kept for the component's lifetime; every get() asks it again rather than remembering the
     * first result.
     */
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

  /**
   * Same adapter shape as the filters one, for stringProvider(). A null result throws
   * NullPointerException with the message below.
   */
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

  /**
   * Same adapter shape, for searchRepository(). A null result fails the interactor's construction
   * before any interactor exists.
   */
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
   * Same adapter shape, for rxSchedulers(), which the presenter factory reads once for each
   * presenter.
   */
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

  public static final class Builder {
    /**
     * Stays null until filtersComponent(...) is called. The setter rejects null right away with
     * NullPointerException, so build() sees null only when the setter was skipped.
     */
    public FiltersComponent filtersComponent;

    private Builder() {}

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    /**
     * Calling build() without filtersComponent(...) first fails here with IllegalStateException.
     */
    public PropertyTypesFilterComponent build() {
      if (filtersComponent == null) {
        throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPropertyTypesFilterComponent(filtersComponent);
    }
  }
}
