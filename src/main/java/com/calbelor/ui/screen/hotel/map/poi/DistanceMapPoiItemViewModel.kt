package com.calbelor.ui.screen.hotel.map.poi

import androidx.annotation.DrawableRes
import com.calbelor.api.model.Coordinates

/**
 * A place in the hotel map's POI list; [id] is its unique key (see PoiUtils.poiUniqueKey), the
 * same as its marker's, and [isLast] marks the last place of its group.
 */
data class DistanceMapPoiItemViewModel(
    val id: String,
    @DrawableRes val drawableId: Int,
    val title: String,
    val distance: String,
    val coordinates: Coordinates,
    val isLast: Boolean = false
)
