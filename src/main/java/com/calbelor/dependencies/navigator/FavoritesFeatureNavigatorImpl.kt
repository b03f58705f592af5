/*
 * Turns the favourites feature's request to show a hotel into a hotel screen opened on the router,
 * which is read from the application API at each call.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.app.ApplicationApi
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.main.HotelFragment
import javax.inject.Inject

/**
 * Opens the screens the favourites feature asks for over the app's router.
 */
class FavoritesFeatureNavigatorImpl @Inject constructor(
    private val applicationApi: ApplicationApi
) : FavoritesFeatureExternalNavigator {

    override fun openHotel(hotelId: Int) {
        // For example, openHotel(42) builds data for hotel 42 with source Favorites, not filtered,
        // at photo position 0, so the screen always starts at that position when opened from
        // favourites.
        val initialData = HotelScreenInitialData(
            hotelId = hotelId,
            source = HotelSource.Favorites,
            isFiltered = false,
            photoPosition = 0
        )
        applicationApi.appRouter().openScreen(HotelFragment.create(initialData))
    }
}
