/*
 * Turns a protobuf Location into the City model by copying its fields one to one. It delegates the
 * centre point to CoordinatesMapper and takes the hotel count from the property-type totals. The
 * seasons map becomes a flat list of Season values, each tagged with the map key it came from.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.api.proto.Location
import org.threeten.bp.LocalDate

object CityMapper {
    fun map(proto: Location, metaSearchRequired: Boolean = false) = City(
        id = proto.id,
        code = proto.code,
        name = proto.name,
        latinName = proto.latinName,
        fullName = proto.fullName,
        parentsNames = proto.parentsNamesList,
        latinFullName = proto.latinFullName,
        countryId = proto.countryId,
        countryCode = proto.countryCode,
        countryName = proto.countryName,
        latinCountryName = proto.latinCountryName,
        centerCoordinates = CoordinatesMapper.map(proto.centerCoords),
        hotelsCount = proto.propertyTypesCount.total,
        iatas = proto.iatasList,
        climatePart = proto.seasonsMap.flatMap { season ->
            season.value.run {
                // A season entry can give zero, one or two Season objects: an entry with both the
                // current and next season set yields two Seasons with the same category. The
                // has-checks are needed because protobuf getters return a default instance for
                // unset messages, not null.
                listOfNotNull(
                    currentSeason
                        .takeIf { hasCurrentSeason() }
                        ?.toSeason(season.key),
                    nextSeason
                        .takeIf { hasNextSeason() }
                        ?.toSeason(season.key)
                )
            }
        },
        metaSearchRequired = metaSearchRequired
    )

    /**
     * LocalDate.parse expects ISO dates such as 2020-06-01 and throws DateTimeParseException on
     * anything else, which aborts the whole city mapping.
     */
    private fun Location.SeasonDate.toSeason(category: String) = Season(
        category = category,
        from = LocalDate.parse(from),
        to = LocalDate.parse(to)
    )
}
