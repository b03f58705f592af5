/*
 * Chooses the reference point for distance filtering from destination data; CITY destinations use
 * the locations of a season recorded for that same city, and fall back to the city center.
 */
package com.calbelor.core.filters.filter.distance

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.DistanceTarget.MultipleLocations
import com.calbelor.core.filters.DistanceTarget.SingleLocation
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType.CITY
import com.calbelor.sdk.model.params.DestinationType.HOTEL
import com.calbelor.sdk.model.params.DestinationType.LOCATION_AIRPORT
import com.calbelor.sdk.model.params.DestinationType.LOCATION_POI
import com.calbelor.sdk.model.params.DestinationType.MAP_POINT
import com.calbelor.sdk.model.params.DestinationType.USER_LOCATION

class DefaultDistanceTargetSelector : DistanceTargetSelector {

    /**
     * The when has no else branch, so it must cover every DestinationType and a new type needs a
     * branch here. Airport data needs a non-null locationName or checkNotNull throws, and POI and
     * HOTEL data must be the matching DestinationData subclass for the casts.
     */
    override fun select(destinationData: DestinationData, seasonsInCities: Map<City, List<Season>>?): DistanceTarget =
        when (destinationData.type) {
            MAP_POINT -> SingleLocation.MapPoint(destinationData.location)
            LOCATION_AIRPORT -> SingleLocation.Airport(destinationData.location, checkNotNull(destinationData.locationName))
            USER_LOCATION -> SingleLocation.UserLocation(destinationData.location)
            LOCATION_POI -> SingleLocation.Poi((destinationData as DestinationData.Poi).poiData)
            HOTEL -> SingleLocation.Hotel((destinationData as DestinationData.Hotel).hotel)
            CITY -> seasonsInCities?.let { seasonTarget(it, destinationData) }
                ?: SingleLocation.CityCenter(destinationData.location)
        }

    private fun seasonTarget(
        seasonsInCities: Map<City, List<Season>>,
        destinationData: DestinationData
    ): MultipleLocations? {
        // Matches the city by id against destinationData.cityId and takes that city's first
        // season; no matching city or an empty season list returns null.
        val season = seasonsInCities.entries.find { it.key.id == destinationData.cityId }
            ?.value?.firstOrNull()
            ?: return null
        return MultipleLocations(Season.Category.SEASON_TO_POIS.getValue(season.category))
    }
}
