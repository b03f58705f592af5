/*
 * Holds only the app component and builds SelectAirportPresenter on request, constructing its
 * interactor and four repositories in place. Every dependency from the app component is fetched
 * through its accessor at the moment of building, and each one is null-checked. To create one,
 * call builder(), then appComponent(...), then build(); fragmentModule is optional.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.dependency;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository;
import ru.cyvatix.repositories.history.HistorySearchRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;
import ru.cyvatix.screen.airportselector.autocomplete_airport.presenter.SelectAirportPresenter;
import ru.cyvatix.screen.airportselector.repository.AutocompleteItemsRepository;
import ru.cyvatix.screen.common.repository.LocationSearchRepository;

/**
 * Nothing here is scoped: each call of getSelectAirportPresenter builds a new presenter with its
 * own interactor and repositories; what they share comes from the app component.
 */
@SuppressWarnings("unchecked")
public final class DaggerSelectAirportComponent implements SelectAirportComponent {
  /**
   * Public and set once in the constructor; every getter reads through it.
   */
  public final AppComponent appComponent;

  private DaggerSelectAirportComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Returns a new Builder on each call; nothing is cached between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  private AutocompleteSearchRepository getAutocompleteSearchRepository() {
    // Each checkNotNull throws a NullPointerException with the given message when the app
    // component returns null, so a missing binding fails when the presenter is created rather than
    // later.
    return new AutocompleteSearchRepository(Preconditions.checkNotNull(appComponent.placesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.unitSystemFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  private HistorySearchRepository getHistorySearchRepository() {
    return new HistorySearchRepository(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private AutocompleteItemsRepository getAutocompleteItemsRepository() {
    return new AutocompleteItemsRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  private LocationSearchRepository getLocationSearchRepository() {
    return new LocationSearchRepository(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The interactor gets fresh repository instances plus the device data provider from the app
   * component; LocationSearchRepository and AutocompleteSearchRepository each fetch placesService
   * separately.
   */
  private SelectAirportInteractor getSelectAirportInteractor() {
    return new SelectAirportInteractor(getAutocompleteSearchRepository(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getHistorySearchRepository(), getAutocompleteItemsRepository(), getLocationSearchRepository(), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SelectAirportPresenter getSelectAirportPresenter() {
    // The router comes from the app component, while the interactor is built right here through
    // the chain of getters above.
    return new SelectAirportPresenter(getSelectAirportInteractor(), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    /**
     * Stays null until appComponent is called; build checks it.
     */
    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is only null-checked and then dropped, as no binding of this component reads
     * from it.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * A null argument is rejected right here with a NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SelectAirportComponent build() {
      // Throws an IllegalStateException naming AppComponent when appComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSelectAirportComponent(appComponent);
    }
  }
}
