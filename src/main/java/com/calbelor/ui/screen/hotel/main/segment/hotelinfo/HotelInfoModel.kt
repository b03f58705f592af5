/*
 * Holds the hotel info segment's state: Empty carries nothing, while LoadedData carries the
 * property type, badges and labelled text rows to display.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import com.calbelor.api.model.Badge
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.Model

sealed class HotelInfoModel : Model() {
    object Empty : HotelInfoModel()

    data class LoadedData(
        val hotelType: PropertyType.Simple,
        val badges: List<Badge>,
        val data: Map<HotelInfoData, CharSequence>
    ) : HotelInfoModel()
}
