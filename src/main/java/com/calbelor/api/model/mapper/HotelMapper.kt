/*
 * Turns proto hotels and the lookup maps sent beside them into the app's Hotel models. The three
 * public overloads differ only in which maps their endpoint supplies and whether a hotel needs a
 * meta search. Each one hands every hotel to the single private map, passing empty maps or null
 * for whatever it lacks. That private map resolves the hotel's ids against the maps and passes
 * each nested object to its own mapper. It drops the hotel when its city cannot be found, which is
 * why every overload collects with mapNotNull.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.api.proto.Amenity
import com.calbelor.api.proto.Badge
import com.calbelor.api.proto.District
import com.calbelor.api.proto.HotelPoiScores
import com.calbelor.api.proto.KnownGuests
import com.calbelor.api.proto.Location
import com.calbelor.api.proto.Poi
import com.calbelor.api.proto.Trustyou
import timber.log.Timber
import com.calbelor.api.proto.Hotel as HotelProto

/**
 * Builds Hotels from the hotels of a response and the maps beside them, which hold what a hotel
 * names by id: its city (location), places, districts, amenities and badges, and by the hotel's
 * id its TrustYou data, known guests and place scores. Each overload takes the maps its response
 * has; what a response lacks stays empty or null on the hotel.
 */
object HotelMapper {

    /**
     * For /hotel/info.
     */
    fun map(
        hotels: List<HotelProto>,
        locationsMap: Map<Int, Location>,
        poisMap: Map<Int, Poi>,
        reviewsMap: Map<Int, Trustyou>,
        districtsMap: Map<Int, District>,
        badgesMap: Map<String, Badge>,
        hotelsAmenitiesMap: Map<Int, Amenity>,
        locationsPoisScoresMap: Map<Int, HotelPoiScores>
    ): List<Hotel> {
        // A hotel whose city is unknown is dropped, so the list can come back shorter than the
        // input. Known guests are passed as null, so no hotel from this overload has any, and meta
        // search is never required here.
        return hotels.mapNotNull { hotel ->
            map(
                proto = hotel,
                locations = locationsMap,
                pois = poisMap,
                trustYou = reviewsMap,
                districts = districtsMap,
                knownGuests = null,
                badges = badgesMap,
                amenities = hotelsAmenitiesMap,
                poiScores = locationsPoisScoresMap,
                metaSearchRequired = false
            )
        }
    }

    /**
     * For /location/info.
     */
    fun map(
        hotelsProto: Collection<HotelProto>,
        locationsProto: Map<Int, Location>,
        poisProto: Map<Int, Poi>,
        trustYouProto: Map<Int, Trustyou>,
        districtsProto: Map<Int, District>,
        knownGuestsProto: Map<Int, KnownGuests>,
        badgesProto: Map<String, Badge>,
        amenitiesProto: Map<Int, Amenity>
    ): List<Hotel> {
        // Accepts any Collection, for example a map's values. Place scores are passed as an empty
        // map, so poiScores is null on every hotel, while known guests come from their own map.
        return hotelsProto.mapNotNull { hotel ->
            map(
                proto = hotel,
                locations = locationsProto,
                pois = poisProto,
                trustYou = trustYouProto,
                districts = districtsProto,
                knownGuests = knownGuestsProto,
                badges = badgesProto,
                amenities = amenitiesProto,
                poiScores = emptyMap(),
                metaSearchRequired = false
            )
        }
    }

    /**
     * For the autocomplete, whose hotels come with their cities only.
     */
    fun map(
        hotels: List<HotelProto>,
        locations: Map<Int, Location>,
        metaSearchRequiredHotelsIds: List<Int>
    ): List<Hotel> {
        // Only the city map is filled, so districts, short amenities, places, nearest places and
        // badges come out empty, and TrustYou and place scores come out null. metaSearchRequired
        // runs a linear contains over the id list for each hotel; for example, ids [5, 9] mark
        // hotel 9 but not hotel 7.
        return hotels.mapNotNull { hotel ->
            map(
                proto = hotel,
                locations = locations,
                pois = emptyMap(),
                trustYou = emptyMap(),
                districts = emptyMap(),
                knownGuests = null,
                badges = emptyMap(),
                amenities = emptyMap(),
                poiScores = emptyMap(),
                metaSearchRequired = metaSearchRequiredHotelsIds.contains(hotel.id)
            )
        }
    }

    /**
     * A hotel whose city is not in [locations] is logged and dropped; ids of places, districts,
     * amenities and badges missing from their maps are skipped. Property and rentals types come
     * as the ordinals of the app's enums.
     */
    private fun map(
        proto: HotelProto,
        locations: Map<Int, Location>,
        pois: Map<Int, Poi>,
        trustYou: Map<Int, Trustyou>,
        districts: Map<Int, District>,
        knownGuests: Map<Int, KnownGuests>?,
        badges: Map<String, Badge>,
        amenities: Map<Int, Amenity>,
        poiScores: Map<Int, HotelPoiScores>,
        metaSearchRequired: Boolean
    ): Hotel? {
        // The city is the only lookup that is required; any other map may lack the hotel's ids
        // without the hotel being dropped.
        val location = locations[proto.locationId]
        if (location == null) {
            // Logged at warn level; the null returned next is filtered out by the callers'
            // mapNotNull.
            Timber.w("Unknown location with id=${proto.locationId} of hotel ${proto.id}")
            return null
        }
        // Optional fields (year opened, year renovated, price group) are read only when their
        // has-check passes, so an unset field becomes null rather than the proto default. An
        // ordinal outside its enum's range makes values()[...] throw
        // ArrayIndexOutOfBoundsException, which escapes the whole list call, not just this hotel.
        // Id lists keep their order but skip ids absent from their maps; for example, districts
        // [3, 8] with only 8 known yield one district. Nearest places keep their category key and
        // skip unknown ids.
        return Hotel(
            id = proto.id,
            name = proto.name,
            latinName = proto.latinName,
            fullName = proto.fullName,
            latinFullName = proto.latinFullName,
            medianMinPrice = proto.medianMinPrice,
            description = proto.description,
            address = proto.address,
            coordinates = CoordinatesMapper.map(proto.location),
            checkInTime = proto.checkIn,
            checkOutTime = proto.checkOut,
            popularity = proto.popularity,
            popularity2 = proto.popularity2,
            rating = proto.rating,
            stars = proto.stars,
            yearOpened = proto.yearOpened.takeIf { proto.hasYearOpened() }?.value,
            yearRenovated = proto.yearRenovated.takeIf { proto.hasYearRenovated() }?.value,
            roomCount = proto.roomsCount,
            reviewsCount = proto.reviewsCount,
            rentalsType = Hotel.RentalsType.values()[proto.rentalsType],
            trustYou = trustYou[proto.id]?.let(TrustYouMapper::map),
            districts = proto.districtsList
                .mapNotNull { id -> districts[id]?.let(DistrictMapper::map) }
                .optimizeForEmpty(),
            knownGuests = knownGuests?.get(proto.id)?.let(KnownGuestsMapper::map),
            amenitiesShort = proto.amenitiesList
                .mapNotNull { id -> amenities[id]?.let { AmenityMapper.map(it, id) } }
                .optimizeForEmpty(),
            amenitiesV2 = proto.amenitiesV2.let { amenitiesV2 ->
                Amenities(
                    hotelAmenities = amenitiesV2.hotelList.map { Amenities.Amenity(it.name, it.slug) },
                    languageAmenities = amenitiesV2.languageList.map { Amenities.Amenity(it.name, it.slug) }
                )
            },
            photoIds = proto.photosIdsList,
            photoIdsBy = proto.photosByRoomTypeMap.mapValuesTo(HashMap()) { (_, photos) -> photos.idsList },
            propertyType = PropertyType.Simple.values()[proto.propertyType],
            extendedPropertyType = PropertyType.Extended.values()[proto.extendedPropertyType],
            scoring = proto.scoringMap.optimizeForEmpty(),
            distanceToCenter = proto.distanceToCenter,
            // Each place carries its distance to this hotel, when the hotel gives one.
            pois = proto.poisList
                .mapNotNull { id -> pois[id] }
                .map { poi -> PoiMapper.map(poi).copy(distanceToHotel = proto.poisDistancesMap[poi.id]) }
                .optimizeForEmpty(),
            nearestPois = proto.nearestPoisMap
                .mapNotNull { (category, id) -> pois[id]?.let { category to PoiMapper.map(it) } }
                .toMap(),
            badges = proto.badgesList
                .mapNotNull { badge ->
                    badges[badge.code]?.let { BadgeMapper.map(it, badge.code, badge.showOnSearchCard) }
                }
                .optimizeForEmpty(),
            priceGroup = proto.priceGroup.takeIf { proto.hasPriceGroup() }?.value,
            chain = proto.chain,
            poiScores = poiScores[proto.id]?.let(HotelPoiScoresMapper::map),
            trendingSpeed = proto.trendingSpeed,
            city = CityMapper.map(location),
            metaSearchRequired = metaSearchRequired
        )
    }
}
