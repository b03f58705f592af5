package com.calbelor.ui.screen.hotel.main.segment.appbar

import com.calbelor.sdk.model.SearchParams

/**
 * The top bar's title and the search (dates, guests) it shows; searchParams is null when the
 * screen has none.
 */
data class HotelAppBarModel(
    val hotelName: String,
    val searchParams: SearchParams?
)
