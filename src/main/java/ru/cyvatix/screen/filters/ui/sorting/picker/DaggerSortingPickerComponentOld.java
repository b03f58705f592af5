/*
 * Dagger component that assembles the sorting picker presenter in three layers. ResultsStatistics
 * is built from four tracking and application services. A SortingPickerInteractor is built from
 * the search data and search params repositories, that statistics object and build info. The
 * presenter then takes the interactor and the app router. All services come from the AppComponent
 * given to the Builder, and every getPresenter call rebuilds the whole chain, so no statistics or
 * interactor object is shared between presenters.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.results.stats.ResultsStatistics;

public final class DaggerSortingPickerComponentOld implements SortingPickerComponentOld {
  public final AppComponent appComponent;

  private DaggerSortingPickerComponentOld(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SortingPickerFragmentOld fragment) {
  }

  public final ResultsStatistics getResultsStatistics() {
    // Arguments are evaluated left to right, so the first accessor to return null throws a
    // NullPointerException and the later ones are not called.
    return new ResultsStatistics(Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SortingPickerInteractor getSortingPickerInteractor() {
    return new SortingPickerInteractor(Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), getResultsStatistics(), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SortingPickerPresenter getSortingPickerPresenter() {
    return new SortingPickerPresenter(getSortingPickerInteractor(), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SortingPickerContract.Presenter getPresenter() {
    return getSortingPickerPresenter();
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if appComponent was never set, since every getter dereferences it.
     */
    public SortingPickerComponentOld build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSortingPickerComponentOld(this);
    }
  }
}
