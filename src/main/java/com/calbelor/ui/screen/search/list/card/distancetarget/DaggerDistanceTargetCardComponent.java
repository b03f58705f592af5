/*
 * Implements the distance target card component from a dependencies component and an optional
 * module. Each presenter() call builds a new interactor from the dependencies' repositories,
 * preferences, string provider and formatter, then a presenter around that interactor and the
 * schedulers. Nothing is cached, so two calls return presenters that share no state of their own.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget;

import dagger.internal.Preconditions;

public final class DaggerDistanceTargetCardComponent implements DistanceTargetCardComponent {
  private final DistanceTargetCardModule distanceTargetCardModule;

  private final DistanceTargetCardDependenciesComponent distanceTargetCardDependenciesComponent;

  private DaggerDistanceTargetCardComponent(DistanceTargetCardModule distanceTargetCardModuleParam,
      DistanceTargetCardDependenciesComponent distanceTargetCardDependenciesComponentParam) {
    this.distanceTargetCardModule = distanceTargetCardModuleParam;
    this.distanceTargetCardDependenciesComponent = distanceTargetCardDependenciesComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every dependency is null-checked on each call. A null from the dependencies component throws
   * NullPointerException with the message shown instead of reaching the interactor.
   */
  private DistanceTargetCardContract.Interactor interactor() {
    return DistanceTargetCardModule_ProvideInteractorFactory.provideInteractor(distanceTargetCardModule,
        Preconditions.checkNotNull(distanceTargetCardDependenciesComponent.searchRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceTargetCardDependenciesComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceTargetCardDependenciesComponent.profilePreferences(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceTargetCardDependenciesComponent.stringProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(distanceTargetCardDependenciesComponent.distanceFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public DistanceTargetCardPresenter presenter() {
    // Calls interactor() for every presenter, so presenters never share an interactor.
    return new DistanceTargetCardPresenter(interactor(),
        Preconditions.checkNotNull(distanceTargetCardDependenciesComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private DistanceTargetCardModule distanceTargetCardModule;

    private DistanceTargetCardDependenciesComponent distanceTargetCardDependenciesComponent;

    private Builder() {
    }

    public Builder distanceTargetCardModule(DistanceTargetCardModule distanceTargetCardModule) {
      // Rejects null at once, so a null argument fails here instead of at build().
      this.distanceTargetCardModule = Preconditions.checkNotNull(distanceTargetCardModule);
      return this;
    }

    public Builder distanceTargetCardDependenciesComponent(
        DistanceTargetCardDependenciesComponent distanceTargetCardDependenciesComponent) {
      this.distanceTargetCardDependenciesComponent = Preconditions.checkNotNull(distanceTargetCardDependenciesComponent);
      return this;
    }

    public DistanceTargetCardComponent build() {
      // The module takes no constructor arguments, so one is created when none was passed.
      if (distanceTargetCardModule == null) {
        this.distanceTargetCardModule = new DistanceTargetCardModule();
      }
      // The dependencies component has no default; build() throws IllegalStateException if it was
      // never set.
      Preconditions.checkBuilderRequirement(distanceTargetCardDependenciesComponent, DistanceTargetCardDependenciesComponent.class);
      return new DaggerDistanceTargetCardComponent(distanceTargetCardModule, distanceTargetCardDependenciesComponent);
    }
  }
}
