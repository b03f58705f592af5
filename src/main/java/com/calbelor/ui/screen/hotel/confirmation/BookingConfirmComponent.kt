/*
 * Assembles the booking confirmation graph from the hotel screen's component, four app-wide APIs
 * and the confirmation's initial data. create fills the builder with the app-wide components and
 * wraps the initial data in InitialDataModule, so callers pass only the hotel component and the
 * data.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.search.CoreSearchApi
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component
import dagger.Module
import dagger.Provides

/**
 * The booking confirmation over the hotel screen's graph, whose offers and router it uses.
 */
@ScreenScope
@Component(
    dependencies = [
        HotelComponent::class,
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreSearchApi::class,
        CalbelorSdkApi::class
    ],
    modules = [BookingConfirmComponent.InitialDataModule::class]
)
interface BookingConfirmComponent {

    fun presenter(): BookingConfirmPresenter

    fun router(): HotelScreenRouter

    /**
     * Hands out the same BookingConfirmInitialData object it was made with to every injection in
     * this component.
     */
    @Module
    class InitialDataModule(private val initialData: BookingConfirmInitialData) {

        @Provides
        fun initialData(): BookingConfirmInitialData = initialData
    }

    companion object {
        /**
         * Each call builds a new component, so two confirmations opened with different offers
         * never share initial data.
         */
        fun create(hotelComponent: HotelComponent, initialData: BookingConfirmInitialData): BookingConfirmComponent =
            DaggerBookingConfirmComponent.builder()
                .hotelComponent(hotelComponent)
                .applicationApi(ApplicationComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .coreSearchApi(CoreSearchComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .initialDataModule(InitialDataModule(initialData))
                .build()
    }
}
