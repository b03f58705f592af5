/*
 * Chooses the point card distances are measured from: user location, map point and hotel map to
 * single locations, and every other destination type tries a season's locations before the city
 * center.
 */
package com.calbelor.core.filters.filter.distance

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.DistanceTarget.MultipleLocations
import com.calbelor.core.filters.DistanceTarget.SingleLocation
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType.HOTEL
import com.calbelor.sdk.model.params.DestinationType.MAP_POINT
import com.calbelor.sdk.model.params.DestinationType.USER_LOCATION

class CardsDistanceTargetSelector : DistanceTargetSelector {

    override fun select(destinationData: DestinationData, seasonsInCities: Map<City, List<Season>>?): DistanceTarget =
        when (destinationData.type) {
            USER_LOCATION -> SingleLocation.UserLocation(destinationData.location)
            MAP_POINT -> SingleLocation.SearchPoint(destinationData.location)
            HOTEL -> SingleLocation.Hotel((destinationData as DestinationData.Hotel).hotel)
            else -> seasonsInCities?.let { getTargetForSeason(it) }
                ?: SingleLocation.CityCenter(destinationData.location)
        }

    /**
     * Reads only the first season of the first city in the map, whatever city the destination is
     * in; an empty map or an empty first list yields null, so select falls back to CityCenter.
     */
    private fun getTargetForSeason(seasonsInCities: Map<City, List<Season>>): MultipleLocations? {
        return seasonsInCities.values.firstOrNull()?.firstOrNull()?.let {
            MultipleLocations(Season.Category.SEASON_TO_POIS.getValue(it.category))
        }
    }
}
