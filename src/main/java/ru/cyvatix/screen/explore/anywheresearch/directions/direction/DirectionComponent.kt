/*
 * Declares the Dagger graph for the direction screen. It depends on AppComponent for the device
 * data, statistics, interactor and router, and DirectionModule builds the presenter from them.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction

import com.ixdelia.navigation.AppRouter
import dagger.Component
import dagger.Module
import dagger.Provides
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.source.DeviceDataProvider

/**
 * The direction screen's graph: its presenter, from what the app graph provides.
 */
@Component(dependencies = [AppComponent::class], modules = [DirectionComponent.DirectionModule::class])
interface DirectionComponent {

    /**
     * The graph's only entry point; the caller must still set origin and destination on the result
     * before its view attaches.
     */
    fun getPresenter(): DirectionPresenter

    @Module
    class DirectionModule {

        /**
         * Unscoped, so every request constructs a new presenter.
         */
        @Provides
        fun providePresenter(
            deviceDataProvider: DeviceDataProvider,
            exploreStatistics: ExploreStatistics,
            interactor: DirectionViewInteractor,
            appRouter: AppRouter
        ): DirectionPresenter = DirectionPresenter(deviceDataProvider, exploreStatistics, interactor, appRouter)
    }
}
