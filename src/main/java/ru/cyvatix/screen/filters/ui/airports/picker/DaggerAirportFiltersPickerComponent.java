/*
 * Dagger component that assembles the airport filters picker. An interactor is built from the
 * filters repository and the device data provider, then wrapped by a presenter that also gets the
 * app router. getPresenter returns that presenter through its contract interface. Every call
 * builds a new interactor and presenter, both drawing services from the AppComponent set on the
 * Builder.
 */
package ru.cyvatix.screen.filters.ui.airports.picker;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;

public final class DaggerAirportFiltersPickerComponent implements AirportFiltersPickerComponent {
  public final AppComponent appComponent;

  private DaggerAirportFiltersPickerComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final AirportFiltersPickerInteractor getAirportFiltersPickerInteractor() {
    return new AirportFiltersPickerInteractor(Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public final AirportFiltersPickerPresenter getAirportFiltersPickerPresenter() {
    // The interactor is built first, so a null filters repository or device data provider fails
    // before the router is looked up.
    return new AirportFiltersPickerPresenter(getAirportFiltersPickerInteractor(), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AirportFiltersPickerContract.Presenter getPresenter() {
    return getAirportFiltersPickerPresenter();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AirportFiltersPickerComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAirportFiltersPickerComponent(this);
    }
  }
}
