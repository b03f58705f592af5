package com.calbelor.ui.screen.search.list

import com.calbelor.ui.view.hotel.HotelListItemViewModel
import javax.inject.Inject

class ResultsListRouter @Inject constructor() {

    fun openHotel(model: HotelListItemViewModel) {
    }
}
