/*
 * Dagger component that builds DirectionOffersPresenter objects from four services taken from a
 * shared AppComponent. The Builder must receive the AppComponent before build. After that,
 * getPresenter creates a new presenter on each call, pulling preferences, router, explore
 * statistics and search manager in that order.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;

public final class DaggerDirectionOffersComponent implements DirectionOffersComponent {
  public final AppComponent appComponent;

  private DaggerDirectionOffersComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DirectionOffersPresenter getPresenter() {
    // Each accessor result is null-checked, so any of the four returning null throws a
    // NullPointerException before the presenter is constructed.
    return new DirectionOffersPresenter(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // The module is only checked for null; it is then dropped and nothing from it reaches the
      // component.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DirectionOffersComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDirectionOffersComponent(this);
    }
  }
}
