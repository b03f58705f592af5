/*
 * Builds the filters presenter from the app component's shared objects and the fragment module.
 * The presenter gets an interactor, a router and the app's Rx schedulers. The interactor in turn
 * gets the filters repository, a view-model factory, build info and a statistics interactor. That
 * statistics interactor wraps a FiltersStatistics built over the app component's tracker and
 * referring-screen repository. The Builder needs both the app component and the fragment module
 * before build.
 */
package ru.cyvatix.screen.filters.ui;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.filters.statistics.FiltersStatistics;
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor;

/**
 * Nothing here is scoped: each call of getPresenter builds a new presenter with its own interactor
 * and router; what they share comes from the app component.
 */
public final class DaggerFiltersComponent implements FiltersComponent {
  /**
   * Used only for the router's main activity provider.
   */
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerFiltersComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private FiltersViewModelFactory getFiltersViewModelFactory() {
    return new FiltersViewModelFactory(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private FiltersInteractor getFiltersInteractor() {
    return new FiltersInteractor(Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), getFiltersViewModelFactory(), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), getFiltersStatisticsInteractor());
  }

  private FiltersStatisticsInteractor getFiltersStatisticsInteractor() {
    // Besides the filters repository, the statistics interactor takes the results and filters
    // stats persistent data and the search params repository, all from the app component. It calls
    // filtersRepository() separately from the interactor's own call.
    return new FiltersStatisticsInteractor(Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), new FiltersStatistics(Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.filtersStatsPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  private FiltersRouter getFiltersRouter() {
    // The router gets its main activity provider from the fragment module, so this component must
    // be built with a FragmentModule for the hosting fragment.
    return new FiltersRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private FiltersPresenter getFiltersPresenter() {
    return FiltersPresenter_Factory.newInstance(getFiltersInteractor(), getFiltersRouter(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public FiltersContract.Presenter getPresenter() {
    return getFiltersPresenter();
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FiltersComponent build() {
      // build throws if either part was never set; the setters themselves reject null.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFiltersComponent(fragmentModule, appComponent);
    }
  }
}
