package com.calbelor.ui.screen.hotel.offers

import com.calbelor.ui.screen.hotel.offers.view.room.RoomViewModel

/**
 * The hotel's offers as the offers list shows them.
 */
data class OffersViewModel(
    val rooms: List<RoomViewModel>,
    val groupByPrice: Boolean,
    val isFiltersInInitialState: Boolean
)
