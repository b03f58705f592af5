/*
 * Implements DirectionComponent by asking the app component for each dependency on every
 * getPresenter call and passing them to DirectionModule's providePresenter. Nothing is cached, so
 * each call yields a new DirectionPresenter. The Builder requires an AppComponent and creates a
 * default DirectionModule when none is given.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;

public final class DaggerDirectionComponent implements DirectionComponent {
  public final DirectionComponent.DirectionModule directionModule;

  public final AppComponent appComponent;

  private DaggerDirectionComponent(DirectionComponent.DirectionModule directionModuleParam,
      AppComponent appComponentParam) {
    this.directionModule = directionModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DirectionPresenter getPresenter() {
    // Each dependency is null-checked; a null from the app component throws NullPointerException
    // with the given message.
    return DirectionComponent_DirectionModule_ProvidePresenterFactory.providePresenter(directionModule, Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.directionViewInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public DirectionComponent.DirectionModule directionModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder directionModule(DirectionComponent.DirectionModule directionModule) {
      // A null argument is rejected here at once, not later at build.
      this.directionModule = Preconditions.checkNotNull(directionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing appComponent makes build throw IllegalStateException naming AppComponent.
     */
    public DirectionComponent build() {
      if (directionModule == null) {
        // The module holds no state, so a fresh default instance serves as well as a supplied one.
        this.directionModule = new DirectionComponent.DirectionModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDirectionComponent(directionModule, appComponent);
    }
  }
}
