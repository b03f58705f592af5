/*
 * Holds primary POIs plus POIs grouped by group entry; the presenter lists groups in the map's
 * iteration order.
 */
package com.calbelor.ui.screen.hotel.map.poi

import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel

data class PoiScoresViewModel(
    val primaryPois: List<DistanceMapPoiItemViewModel>,
    val pois: Map<HotelPoiScoreItemViewModel, List<DistanceMapPoiItemViewModel>>
)
