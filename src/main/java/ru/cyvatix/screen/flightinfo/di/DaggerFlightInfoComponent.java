/*
 * Builds FlightInfoPresenter from three services taken from an AppComponent. The builder must
 * receive a non-null AppComponent before build. Each flightInfoPresenter call then makes a new
 * presenter, and nothing is kept between calls.
 */
package ru.cyvatix.screen.flightinfo.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.flightinfo.FlightInfoPresenter;

public final class DaggerFlightInfoComponent implements FlightInfoComponent {
  public final AppComponent appComponent;

  private DaggerFlightInfoComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public FlightInfoPresenter flightInfoPresenter() {
    // Each checkNotNull throws a NullPointerException with this message if the AppComponent hands
    // back null for searchDataRepository, application or rxSchedulers.
    return new FlightInfoPresenter(Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FlightInfoComponent build() {
      // Throws IllegalStateException when appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFlightInfoComponent(appComponent);
    }
  }
}
