/*
 * Builds a DirectionPresenter on demand in Dagger's factory form: get asks each of four providers
 * for its value and passes the values, with the module, to the module's providePresenter method.
 * The static providePresenter wraps that call so that a null result throws a NullPointerException
 * with a fixed message instead of being returned. Nothing is cached here, so every get call makes
 * a new module call.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction;

import com.ixdelia.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionComponent.DirectionModule;
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;
import ru.cyvatix.source.DeviceDataProvider;

public final class DirectionComponent_DirectionModule_ProvidePresenterFactory implements Factory<DirectionPresenter> {
    /**
     * Module instance whose providePresenter does the actual building.
     */
    public final DirectionModule module;
    public final Provider<DeviceDataProvider> deviceDataProvider;
    public final Provider<ExploreStatistics> exploreStatisticsProvider;
    public final Provider<DirectionViewInteractor> interactorProvider;
    public final Provider<AppRouter> appRouterProvider;

    public DirectionComponent_DirectionModule_ProvidePresenterFactory(
            DirectionModule module,
            Provider<DeviceDataProvider> deviceDataProvider,
            Provider<ExploreStatistics> exploreStatisticsProvider,
            Provider<DirectionViewInteractor> interactorProvider,
            Provider<AppRouter> appRouterProvider) {
        this.module = module;
        this.deviceDataProvider = deviceDataProvider;
        this.exploreStatisticsProvider = exploreStatisticsProvider;
        this.interactorProvider = interactorProvider;
        this.appRouterProvider = appRouterProvider;
    }

    @Override
    public DirectionPresenter get() {
        // Providers are resolved in parameter order on each call, so their own scoping decides
        // whether the presenter receives fresh or shared dependencies.
        return providePresenter(module, deviceDataProvider.get(), exploreStatisticsProvider.get(), interactorProvider.get(), appRouterProvider.get());
    }

    /**
     * Static equivalent of the constructor.
     */
    public static DirectionComponent_DirectionModule_ProvidePresenterFactory create(
            DirectionModule module,
            Provider<DeviceDataProvider> deviceDataProvider,
            Provider<ExploreStatistics> exploreStatisticsProvider,
            Provider<DirectionViewInteractor> interactorProvider,
            Provider<AppRouter> appRouterProvider) {
        return new DirectionComponent_DirectionModule_ProvidePresenterFactory(
                module,
                deviceDataProvider,
                exploreStatisticsProvider,
                interactorProvider,
                appRouterProvider);
    }

    public static DirectionPresenter providePresenter(
            DirectionModule instance,
            DeviceDataProvider deviceDataProvider,
            ExploreStatistics exploreStatistics,
            DirectionViewInteractor interactor,
            AppRouter appRouter) {
        // A module that returns null trips this check, so callers of get never receive null.
        return Preconditions.checkNotNull(instance.providePresenter(deviceDataProvider, exploreStatistics, interactor, appRouter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
