/*
 * Assembles the segment filters presenter from an AppComponent and a FragmentModule. The Builder
 * collects both, rejects nulls and will not build until both are set. getPresenter then wires a
 * new interactor and a new router into a new presenter. The interactor gets the filters
 * repository, the app build info and a view model factory over the device data provider. The
 * router gets the main activity provider from the fragment module and the app router from the app
 * component.
 */
package ru.cyvatix.screen.filters.ui.segment.details;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.filters.ui.FiltersViewModelFactory;

/**
 * Nothing here is scoped: each call of getPresenter builds a new presenter with its own interactor
 * and router; what they share comes from the app component.
 */
public final class DaggerSegmentFiltersComponent implements SegmentFiltersComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerSegmentFiltersComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private FiltersViewModelFactory getFiltersViewModelFactory() {
    // Each getter wraps its app component call in checkNotNull, so a null from the app graph fails
    // at once with a NullPointerException carrying this message and never reaches a constructor.
    return new FiltersViewModelFactory(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private SegmentFiltersInteractor getSegmentFiltersInteractor() {
    return new SegmentFiltersInteractor(Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), getFiltersViewModelFactory(), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private SegmentFiltersRouter getSegmentFiltersRouter() {
    // The activity provider is taken from the FragmentModule passed to the builder, and the app
    // router from the app component.
    return new SegmentFiltersRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private SegmentFiltersPresenter getSegmentFiltersPresenter() {
    return new SegmentFiltersPresenter(getSegmentFiltersInteractor(), getSegmentFiltersRouter());
  }

  @Override
  public SegmentFiltersContract.Presenter getPresenter() {
    return getSegmentFiltersPresenter();
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null module fails here at once, not later in build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SegmentFiltersComponent build() {
      // build throws an IllegalStateException naming the class when either dependency was never
      // given.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSegmentFiltersComponent(fragmentModule, appComponent);
    }
  }
}
