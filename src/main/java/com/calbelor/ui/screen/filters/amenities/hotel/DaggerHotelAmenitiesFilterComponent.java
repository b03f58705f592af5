/*
 * Turns a FiltersComponent into a hotel amenities presenter. Four small Provider adapters forward
 * filters, strings, the search repository and the schedulers from the parent. The interactor
 * factory takes the first three; the presenter factory takes the interactor and the schedulers.
 * All wiring happens in the constructor, so a built component needs no further setup, and the
 * parent is asked for each object only when the presenter is first requested.
 */
package com.calbelor.ui.screen.filters.amenities.hotel;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the hotel amenities presenter on top of a FiltersComponent; the interactor and presenter
 * are each created at most once per component instance.
 */
public final class DaggerHotelAmenitiesFilterComponent implements HotelAmenitiesFilterComponent {
  /**
   * Read by the interactor factory. Since that interactor is cached, the parent's filters() is
   * asked once per component.
   */
  public Provider<Filters> filtersProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<HotelAmenitiesFilterInteractor> hotelAmenitiesFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The presenter factory reads the interactor and the schedulers once, on the first presenter()
   * call. Later calls reuse that presenter and read neither again.
   */
  public Provider<HotelAmenitiesFilterPresenter> hotelAmenitiesFilterPresenterProvider;

  /**
   * The parent is not kept in a field; only the adapters made from it in initialize hold it.
   */
  private DaggerHotelAmenitiesFilterComponent(FiltersComponent filtersComponent) {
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
    // DoubleCheck makes this a lazy per-component singleton, so the presenter and any later user
    // share one interactor.
    this.hotelAmenitiesFilterInteractorProvider =
        DoubleCheck.provider(
            HotelAmenitiesFilterInteractor_Factory.create(
                filtersProvider, stringProvider, searchRepositoryProvider));
    // Not cached, so every get() asks the FiltersComponent again.
    this.rxSchedulersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponent);
    // Raw cast: the presenter factory takes the interactor by its contract type.
    this.hotelAmenitiesFilterPresenterProvider =
        DoubleCheck.provider(
            HotelAmenitiesFilterPresenter_Factory.create(
                (Provider) hotelAmenitiesFilterInteractorProvider, rxSchedulersProvider));
  }

  /**
   * Returns the same presenter on every call for this component instance, because the provider is
   * wrapped in DoubleCheck.
   */
  @Override
  public HotelAmenitiesFilterPresenter presenter() {
    return hotelAmenitiesFilterPresenterProvider.get();
  }

  /**
   * Adapts FiltersComponent.filters() to a Provider; a null result throws a NullPointerException
   * instead of being injected.
   */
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

  /**
   * Same null check for the parent's stringProvider(), read once when the cached interactor is
   * built.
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
   * Same pattern for searchRepository(), also read only while the interactor is built.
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
   * Read when the presenter factory runs. Because the presenter is cached, each component asks the
   * parent for schedulers only once in practice, even though this adapter keeps nothing.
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

  /**
   * Holds the one required parent. The setter throws NullPointerException on null, so a missing
   * parent fails either at that call or in build().
   */
  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {}

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    /**
     * Calling build() without filtersComponent(...) first fails here with IllegalStateException.
     */
    public HotelAmenitiesFilterComponent build() {
      if (filtersComponent == null) {
        throw new IllegalStateException(FiltersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHotelAmenitiesFilterComponent(filtersComponent);
    }
  }
}
