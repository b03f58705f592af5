/*
 * Declares the Dagger graph for the direction calendar, which depends on AppComponent for the
 * prices repository, device data and router.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar

import com.ixdelia.navigation.AppRouter
import dagger.Component
import dagger.Module
import dagger.Provides
import ru.cyvatix.di.AppComponent
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesRepository

/**
 * The direction calendar's graph: its presenter and prices, from what the app graph provides.
 */
@Component(dependencies = [AppComponent::class], modules = [AnywhereDirectionCalendarComponent.AnywhereDirectionCalendarModule::class])
interface AnywhereDirectionCalendarComponent {

    /**
     * Unscoped: every call builds a new interactor and presenter, and origin and destination must
     * be set on the result before a view attaches.
     */
    fun getPresenter(): DirectionCalendarPresenter

    @Module
    class AnywhereDirectionCalendarModule {

        @Provides
        fun provideCalendarPricesInteractor(repository: CalendarPricesRepository): CalendarPricesInteractor =
            CalendarPricesInteractor(repository)

        /**
         * The calendar only shows prices, so it has no use for the router.
         */
        @Provides
        fun providePresenter(interactor: CalendarPricesInteractor, provider: DeviceDataProvider, router: AppRouter): DirectionCalendarPresenter =
            DirectionCalendarPresenter(interactor, provider)
    }
}
