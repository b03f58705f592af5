/*
 * Holds the header card state: Empty, or Content with the photo ids, starting photo index, name,
 * star count, extended property type and two badge sets. Content compares by value. Unlike the
 * segment models, it does not extend Model.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard

import com.calbelor.api.model.PropertyType
import com.calbelor.ui.view.badge.BadgeLayoutViewModel

/**
 * The hotel card in the collapsing header: photos (starting at the one the results card showed),
 * name, stars, type and badges; baseBadgesModel is the short set, fullBadgesModel every badge.
 */
sealed class HotelCardModel {

    object Empty : HotelCardModel()

    data class Content(
        val photoIds: List<Long>,
        val photoPosition: Int,
        val name: String,
        val stars: Int,
        val propertyType: PropertyType.Extended,
        val baseBadgesModel: BadgeLayoutViewModel,
        val fullBadgesModel: BadgeLayoutViewModel
    ) : HotelCardModel()
}
