package com.calbelor.sdk.model

import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel

/**
 * A hotel with what the search adds to it: its badges and its rank.
 */
data class GodHotel(
    val hotel: Hotel,
    val badges: List<Badge>,
    val rank: Int?,
)
