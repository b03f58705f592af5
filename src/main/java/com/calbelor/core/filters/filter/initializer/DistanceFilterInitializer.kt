/*
 * Sets up a distance filter for one set of results. It picks a target from the destination and
 * season data and measures the hotels' distances to it. It then stores the hotels, that range and
 * the starting params on the filter. The starting distance is the range's upper end.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.core.filters.filter.distance.DefaultDistanceTargetSelector
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.core.filters.kotlin.distanceRangeTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.params.DestinationData

internal object DistanceFilterInitializer {

    /**
     * The target is the one the destination implies; the distance starts at the farthest hotel,
     * so the filter starts keeping every hotel.
     */
    fun init(
        filter: DistanceFilter,
        profilePreferences: ProfilePreferences,
        destinationData: DestinationData,
        seasons: Map<City, List<Season>>?,
        hotels: List<GodHotel>
    ) {
        val distanceTarget = DefaultDistanceTargetSelector().select(destinationData, seasons)
        val range = hotels.distanceRangeTo(distanceTarget)
        filter.hotels = hotels
        filter.availableDistanceRange = range
        // The target goes into the params as well, so the filter measures from the same point that
        // the range was measured from.
        filter.initialParams = DistanceFilter.Params(range.endInclusive, distanceTarget)
    }
}
