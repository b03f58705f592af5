package com.calbelor.ui.screen.hotel.main.segment.location.marker

import androidx.annotation.DrawableRes
import com.calbelor.api.model.Coordinates

/**
 * A marker on the hotel's location map; [relativeAnchor] is the point of the icon (fractions of its
 * width and height) that sits on [position].
 */
data class MarkerViewModel(
    val position: Coordinates,
    @DrawableRes val iconRes: Int,
    val relativeAnchor: Pair<Float, Float> = 0.5f to 1f,
    val title: String? = null
)
