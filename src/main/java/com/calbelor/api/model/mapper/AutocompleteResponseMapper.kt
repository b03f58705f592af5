/*
 * Assembles an autocomplete result from a CompleteResponse by handing each list to its own mapper.
 * An entry's metaSearchRequired flag is true only when its id appears in the matching id list of
 * metaSearchRequiredItemsInfo. Airports are emitted twice: once as Airport models and again as
 * pois with slug airport.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.api.model.Poi
import com.calbelor.api.proto.CompleteResponse

object AutocompleteResponseMapper {

    /**
     * Each contains call scans a list, so the cost grows with the number of entries times the
     * number of listed ids.
     */
    fun map(proto: CompleteResponse): AutocompleteResponse {
        // Hotels go to HotelMapper as one batch, together with the locations map and the hotel id
        // list; the poi list holds mapped pois first, then airports in their original order, each
        // flagged from the airport id list.
        return AutocompleteResponse(
            airports = proto.airportsList.map { entry ->
                AirportMapper.map(
                    proto = entry,
                    metaSearchRequired = proto.metaSearchRequiredItemsInfo
                        .airportsIdsList.contains(entry.id)
                )
            },
            cities = proto.citiesList.map { entry ->
                CityMapper.map(
                    proto = entry,
                    metaSearchRequired = proto.metaSearchRequiredItemsInfo.citiesIdsList.contains(
                        entry.id
                    )
                )
            },
            hotels = HotelMapper.map(
                hotels = proto.hotelsList,
                locations = proto.locationsMap,
                metaSearchRequiredHotelsIds = proto.metaSearchRequiredItemsInfo.hotelsIdsList
            ),
            pois = proto.poisList.map { entry ->
                PoiMapper.map(
                    proto = entry,
                    metaSearchRequired = proto.metaSearchRequiredItemsInfo.poisIdsList.contains(
                        entry.id
                    )
                )
            } + proto.airportsList.map { entry ->
                Poi(
                    id = entry.id,
                    name = entry.name,
                    slug = "airport",
                    coordinates = CoordinatesMapper.map(entry.coords),
                    metaSearchRequired = proto.metaSearchRequiredItemsInfo.airportsIdsList.contains(
                        entry.id
                    )
                )
            }
        )
    }

}
