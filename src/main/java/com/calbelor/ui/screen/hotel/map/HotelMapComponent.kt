/*
 * Builds the object graph behind the hotel map screen on top of the hotel screen's component and
 * the app-wide APIs. The marker to open with enters through InitialDataModule, so create needs it
 * before anything is built, and each graph carries exactly one InitialData. The map fragment and
 * the POI list fragment are each handed a built component and ask it for their presenter. The map
 * fragment also takes the router from it.
 */
package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.di.NetworkApi
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.location.CoreLocationApi
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresPresenter
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component
import dagger.Module
import dagger.Provides

/**
 * The hotel map and its POI list over the hotel screen's graph, whose repositories and router it
 * shares.
 */
@ScreenScope
@Component(
    dependencies = [
        HotelComponent::class,
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreProfileApi::class,
        CoreFiltersApi::class,
        CoreLocationApi::class,
        NetworkApi::class
    ],
    modules = [HotelMapModule::class, HotelMapComponent.InitialDataModule::class]
)
interface HotelMapComponent {

    fun hotelMapPresenter(): HotelMapPresenter

    fun poiScoresPresenter(): PoiScoresPresenter

    /**
     * HotelMapFragment calls this when its view is created and again when it is destroyed, to
     * attach and then detach itself.
     */
    fun hotelScreenRouter(): HotelScreenRouter

    /**
     * The marker chosen when the map opens.
     */
    data class InitialData(val selectedItem: HotelMapView.SelectedItem)

    /**
     * A module instance carries the value because it is only known at runtime, when create is
     * called.
     */
    @Module
    class InitialDataModule(private val initialData: InitialData) {

        @Provides
        fun initialData(): InitialData = initialData
    }

    companion object {
        /**
         * Every input except the two arguments comes from the get() of an app-wide component, so
         * those components must be usable by the time the map opens.
         */
        fun create(hotelComponent: HotelComponent, initialData: InitialData): HotelMapComponent =
            DaggerHotelMapComponent.builder()
                .hotelComponent(hotelComponent)
                .applicationApi(ApplicationComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreFiltersApi(CoreFiltersComponent.get())
                .coreLocationApi(CoreLocationComponent.get())
                .networkApi(NetworkComponent.get())
                .initialDataModule(InitialDataModule(initialData))
                .build()
    }
}
