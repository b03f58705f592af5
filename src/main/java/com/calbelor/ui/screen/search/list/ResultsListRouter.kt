/*
 * Turns a tapped result row into the hotel screen, opened through the app router.
 */
package com.calbelor.ui.screen.search.list

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import javax.inject.Inject

class ResultsListRouter @Inject constructor() {

    fun openHotel(model: HotelListItemViewModel) {
        // The hotel is found by its id, the source records the results list as its origin, and the
        // gallery opens at the first photo.
        val initialData = HotelScreenInitialData(
            hotelId = model.hotel.hotel.id,
            source = HotelSource.Results.List,
            isFiltered = model.isFiltered,
            photoPosition = 0
        )
        ApplicationComponent.get().appRouter().openScreen(HotelFragment.create(initialData))
    }
}
