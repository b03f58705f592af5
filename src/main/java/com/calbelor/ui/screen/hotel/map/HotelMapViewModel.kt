package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.model.Coordinates

/**
 * What the hotel map shows: the hotel, its markers and the selected one; [searchByPoint] when
 * the search was for a point on the map, whose marker then gets the search point's icon.
 */
data class HotelMapViewModel(
    val hotelName: String,
    val hotelLocation: Coordinates,
    val mapItems: List<HotelMapView.MapItem>,
    val selectedItem: HotelMapView.SelectedItem,
    val searchByPoint: Boolean
)
