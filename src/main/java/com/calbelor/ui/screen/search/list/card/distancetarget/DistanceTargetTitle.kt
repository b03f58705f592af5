package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.DistanceTarget.MultipleLocations
import com.calbelor.core.filters.DistanceTarget.SingleLocation
import com.ixdelia.utils.resources.StringProvider

/**
 * What a distance is measured to, as the distance cards name it.
 */
fun DistanceTarget.targetTitle(strings: StringProvider): String =
    when (this) {
        is SingleLocation.MapPoint -> strings.getString(R.string.hl_search_type_name_location)
        is SingleLocation.Airport -> locationName
        is SingleLocation.UserLocation -> strings.getString(R.string.hl_my_location)
        is SingleLocation.CityCenter -> "${strings.getString(R.string.hl_city_center)}${locationName?.let { " ($it)" } ?: ""}"
        is SingleLocation.Hotel -> hotel.name
        is SingleLocation.Poi -> poi.title
        is SingleLocation.SearchPoint -> locationName ?: strings.getString(R.string.hl_search_point_distance_target)
        is MultipleLocations -> when (category) {
            "beach" -> strings.getString(R.string.hl_all_beaches)
            "metro_station" -> strings.getString(R.string.hl_metro_stations)
            "ski_lift" -> strings.getString(R.string.hl_all_ski_lifts)
            else -> category
        }
    }
