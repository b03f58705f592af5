/*
 * Builds the distance-filter screen's presenter from services that a parent FiltersComponent
 * exposes. The Builder takes that parent, and the constructor runs initialize once. initialize
 * wraps each parent accessor in a small Provider, then chains those into a memoizing interactor
 * provider and a memoizing presenter provider. presenter() pulls through that chain, so the first
 * call builds the interactor and presenter, and later calls on the same component return the same
 * presenter. Parent values are not cached by the accessor Providers: each of their get() calls
 * asks the parent again.
 */
package com.calbelor.ui.screen.filters.distance;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistanceFilterComponent implements DistanceFilterComponent {
  public Provider<FiltersRouter> routerProvider;

  public Provider<Filters> filtersProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<DistanceFormatter> distanceFormatterProvider;

  /**
   * DoubleCheck-wrapped, so at most one interactor exists per component instance. The presenter
   * provider receives this same wrapped provider, so the presenter gets that single interactor.
   */
  public Provider<DistanceFilterInteractor> distanceFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Also DoubleCheck-wrapped, giving one presenter per component instance no matter how often
   * presenter() is called.
   */
  public Provider<DistanceFilterPresenter> distanceFilterPresenterProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that the parent is
   * non-null.
   */
  private DaggerDistanceFilterComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the provider references it is given at
   * create time. If, say, filtersProvider were assigned after the interactor factory is created,
   * that factory would hold null and fail on first use.
   */
  private void initialize(final FiltersComponent filtersComponentParam) {
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    this.profilePreferencesProvider = new com_calbelor_ui_screen_filters_FiltersComponent_profilePreferences(filtersComponentParam);
    this.distanceFormatterProvider = new com_calbelor_ui_screen_filters_FiltersComponent_distanceFormatter(filtersComponentParam);
    // The first get() builds the interactor from five upstream values, and every later get()
    // returns that same object. DoubleCheck also keeps concurrent first calls from creating two
    // instances.
    this.distanceFilterInteractorProvider = DoubleCheck.provider(DistanceFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, stringProvider, profilePreferencesProvider, distanceFormatterProvider));
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    // The raw Provider cast only changes the static type; the same memoized interactor provider is
    // passed on. The presenter is built once from the router, that interactor and the schedulers.
    this.distanceFilterPresenterProvider = DoubleCheck.provider(DistanceFilterPresenter_Factory.create(routerProvider, (Provider) distanceFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public DistanceFilterPresenter presenter() {
    // The first call here triggers the whole chain: the presenter, then the interactor, then one
    // parent call for each of the seven accessors. Later calls just return the cached presenter.
    return distanceFilterPresenterProvider.get();
  }

  /**
   * Collects the single required parent until build() creates the component.
   */
  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      // A null parent is rejected immediately with a NullPointerException rather than failing
      // later inside a provider.
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public DistanceFilterComponent build() {
      // Throws IllegalStateException if filtersComponent(...) was never called, so a component
      // can't be built without its parent.
      Preconditions.checkBuilderRequirement(filtersComponent, FiltersComponent.class);
      return new DaggerDistanceFilterComponent(filtersComponent);
    }
  }

  /**
   * Each nested class like this adapts one parent accessor into a Provider. It keeps only the
   * parent reference and calls the accessor on every get().
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_router implements Provider<FiltersRouter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_router(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      // A null from the parent's router() becomes a NullPointerException carrying this message, so
      // a misconfigured parent fails at the point of lookup.
      return Preconditions.checkNotNull(filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  public static class com_calbelor_ui_screen_filters_FiltersComponent_profilePreferences implements Provider<ProfilePreferences> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_profilePreferences(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(filtersComponent.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_distanceFormatter implements Provider<DistanceFormatter> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_distanceFormatter(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public DistanceFormatter get() {
      return Preconditions.checkNotNull(filtersComponent.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The last accessor adapter; the presenter factory alone reads it, and only during the single
   * presenter construction.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      // Same null rule as the other adapters: a null scheduler set from the parent throws here
      // instead of reaching the presenter.
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
