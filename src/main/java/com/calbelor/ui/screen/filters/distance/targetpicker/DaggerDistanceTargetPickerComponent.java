/*
 * Builds the distance target picker's presenter from two caller-supplied inputs: a
 * DistanceTargetPickerOpenSource value and a DistanceTargetPickerDependencies object that supplies
 * shared services. The Builder collects both inputs, and build() pairs them with a new
 * DistanceTargetPickerModule. The constructor then runs initialize(), which links a chain of
 * providers: dependency adapters and module factories feed the interactor, the app router and open
 * source feed the router, and interactor, router and schedulers feed the presenter. Nothing is
 * created until presenter() is first called, and the interactor, router and presenter are then
 * cached for the life of this component.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each component instance keeps its own provider graph, so two components built from the same
 * inputs hand out different presenters.
 */
public final class DaggerDistanceTargetPickerComponent implements DistanceTargetPickerComponent {
    public Provider<AppRouter> appRouterProvider;

    /**
     * Wraps the builder's open source value so it can be injected like any other provider; every
     * get() returns that same object.
     */
    public Provider<DistanceTargetPickerOpenSource> bindOpenSourceProvider;

    public Provider<DistanceTargetPickerInteractor> distanceTargetPickerInteractorProvider;

    /**
     * Top of the graph; presenter() reads only this provider, and the other fields exist to feed
     * it.
     */
    public Provider<DistanceTargetPickerPresenter> distanceTargetPickerPresenterProvider;

    public Provider<DistanceTargetPickerRouter> distanceTargetPickerRouterProvider;

    public Provider<FiltersRepository> filtersRepositoryProvider;

    /**
     * Not cached: each get() asks the repository provider again and runs the module's
     * provideFilters, so a new consumer may see a different Filters value.
     */
    public Provider<Filters> provideFiltersProvider;

    public Provider<Sort> provideSortProvider;

    public Provider<RxSchedulers> rxSchedulersProvider;

    public Provider<SearchRepository> searchRepositoryProvider;

    public Provider<StringProvider> stringProvider;

    /**
     * Private so that the only way to obtain an instance is through the Builder, which has already
     * rejected missing inputs.
     */
    private DaggerDistanceTargetPickerComponent(DistanceTargetPickerModule distanceTargetPickerModuleParam, DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam, DistanceTargetPickerOpenSource bindOpenSourceParam) {
        initialize(distanceTargetPickerModuleParam, distanceTargetPickerDependenciesParam, bindOpenSourceParam);
    }

    public static DistanceTargetPickerComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(final DistanceTargetPickerModule distanceTargetPickerModuleParam, final DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam, final DistanceTargetPickerOpenSource bindOpenSourceParam) {
        this.bindOpenSourceProvider = InstanceFactory.create(bindOpenSourceParam);
        this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_searchRepository(distanceTargetPickerDependenciesParam);
        this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_filtersRepository(distanceTargetPickerDependenciesParam);
        this.provideFiltersProvider = DistanceTargetPickerModule_ProvideFiltersFactory.create(distanceTargetPickerModuleParam, this.filtersRepositoryProvider);
        this.provideSortProvider = DistanceTargetPickerModule_ProvideSortFactory.create(distanceTargetPickerModuleParam, this.filtersRepositoryProvider);
        this.stringProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_stringProvider(distanceTargetPickerDependenciesParam);
        // DoubleCheck makes the first get() build the interactor and every later get() return that
        // same object. Its five inputs are resolved only at that first call.
        this.distanceTargetPickerInteractorProvider = DoubleCheck.provider(DistanceTargetPickerInteractor_Factory.create(this.bindOpenSourceProvider, this.searchRepositoryProvider, this.provideFiltersProvider, this.provideSortProvider, this.stringProvider));
        this.appRouterProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_appRouter(distanceTargetPickerDependenciesParam);
        // The router shares the same open source instance that the interactor receives, so both
        // see one value per component.
        this.distanceTargetPickerRouterProvider = DoubleCheck.provider(DistanceTargetPickerRouter_Factory.create(this.appRouterProvider, this.bindOpenSourceProvider));
        this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_rxSchedulers(distanceTargetPickerDependenciesParam);
        // Schedulers come straight from the dependencies adapter on the presenter's first
        // creation; because the presenter is cached, later changes in what the dependencies return
        // do not reach it.
        this.distanceTargetPickerPresenterProvider = DoubleCheck.provider(DistanceTargetPickerPresenter_Factory.create(this.distanceTargetPickerInteractorProvider, this.distanceTargetPickerRouterProvider, this.rxSchedulersProvider));
    }

    /**
     * The first call resolves the whole chain: it builds the interactor (which reads the
     * repository, filters, sort and strings), then the router, then the presenter. Later calls
     * return the same presenter without touching the dependencies again.
     */
    @Override
    public DistanceTargetPickerPresenter presenter() {
        return this.distanceTargetPickerPresenterProvider.get();
    }

    /**
     * Both setters must be called before build(); the order of the two calls does not matter.
     */
    public static final class Builder implements DistanceTargetPickerComponent.Builder {
        public DistanceTargetPickerOpenSource bindOpenSource;

        public DistanceTargetPickerDependencies distanceTargetPickerDependencies;

        private Builder() {
        }

        @Override
        public DaggerDistanceTargetPickerComponent.Builder bindOpenSource(DistanceTargetPickerOpenSource distanceTargetPickerOpenSource) {
            // Passing null fails here with a NullPointerException rather than later during
            // injection.
            this.bindOpenSource = Preconditions.checkNotNull(distanceTargetPickerOpenSource);
            return this;
        }

        @Override
        public DaggerDistanceTargetPickerComponent.Builder distanceTargetPickerDependencies(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
            this.distanceTargetPickerDependencies = Preconditions.checkNotNull(distanceTargetPickerDependencies);
            return this;
        }

        @Override
        public DistanceTargetPickerComponent build() {
            // An unset field makes build() throw IllegalStateException naming the missing type, so
            // a forgotten setter is reported before any object is created.
            Preconditions.checkBuilderRequirement(this.bindOpenSource, DistanceTargetPickerOpenSource.class);
            Preconditions.checkBuilderRequirement(this.distanceTargetPickerDependencies, DistanceTargetPickerDependencies.class);
            // The module takes no arguments, so each build creates a fresh one that is never
            // exposed outside this component.
            return new DaggerDistanceTargetPickerComponent(new DistanceTargetPickerModule(), this.distanceTargetPickerDependencies, this.bindOpenSource);
        }
    }

    /**
     * Adapts one accessor of the dependencies object to a Provider; the four sibling classes below
     * follow the same pattern for the other services.
     */
    public static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_appRouter implements Provider<AppRouter> {
        public final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

        public com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_appRouter(DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam) {
            this.distanceTargetPickerDependencies = distanceTargetPickerDependenciesParam;
        }

        @Override
        public AppRouter get() {
            // Calls through on every get() with no caching; a null result is turned into a
            // NullPointerException carrying the message shown.
            return Preconditions.<AppRouter>checkNotNull(this.distanceTargetPickerDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
        public final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

        public com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_filtersRepository(DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam) {
            this.distanceTargetPickerDependencies = distanceTargetPickerDependenciesParam;
        }

        @Override
        public FiltersRepository get() {
            // Called both by the filters factory and by the sort factory, so one interactor
            // creation asks the dependencies for the repository twice.
            return Preconditions.<FiltersRepository>checkNotNull(this.distanceTargetPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_rxSchedulers implements Provider<RxSchedulers> {
        public final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

        public com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_rxSchedulers(DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam) {
            this.distanceTargetPickerDependencies = distanceTargetPickerDependenciesParam;
        }

        @Override
        public RxSchedulers get() {
            // Only the presenter factory uses this adapter.
            return Preconditions.<RxSchedulers>checkNotNull(this.distanceTargetPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_searchRepository implements Provider<SearchRepository> {
        public final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

        public com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_searchRepository(DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam) {
            this.distanceTargetPickerDependencies = distanceTargetPickerDependenciesParam;
        }

        @Override
        public SearchRepository get() {
            // Only the interactor factory consumes the search repository.
            return Preconditions.<SearchRepository>checkNotNull(this.distanceTargetPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_stringProvider implements Provider<StringProvider> {
        public final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

        public com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_stringProvider(DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam) {
            this.distanceTargetPickerDependencies = distanceTargetPickerDependenciesParam;
        }

        @Override
        public StringProvider get() {
            // Feeds only the interactor; like the other adapters, it keeps no reference to the
            // value it returns.
            return Preconditions.<StringProvider>checkNotNull(this.distanceTargetPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
