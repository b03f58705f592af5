/*
 * Saves a chosen search destination as one flat Room row and rebuilds it when read. create sorts
 * the destination into its city, hotel or place part and copies each field into a prefixed,
 * nullable column. toDestinationData switches on the stored type and rebuilds only the part that
 * type needs, through city, hotel or the embedded PoiEntity. The two directions must mirror each
 * other: a column that create fills for a type has to be read back by the matching builder. A
 * field added to City, Hotel or Poi therefore needs a column here, a line in create and a line in
 * the builder that reads it back.
 */
package com.calbelor.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calbelor.api.model.Amenities
import com.calbelor.api.model.AmenityShort
import com.calbelor.api.model.Badge
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.District
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoiScores
import com.calbelor.api.model.KnownGuests
import com.calbelor.api.model.Poi
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Season
import com.calbelor.api.model.TrustYou
import com.calbelor.core.db.entity.embedded.PoiEntity
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType

/**
 * A chosen destination: its city, hotel or place, whichever it has, flattened into one row (a
 * point on the map is kept as a place with id 0 and no name).
 * The key joins the type with those ids (and a map point's coordinates), so choosing the same
 * destination again replaces its row.
 */
@Entity(tableName = "destination_data")
data class DestinationDataEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "type") val type: DestinationType,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "meta_search_required") val metaSearchRequired: Boolean?,
    @ColumnInfo(name = "city_id") val cityId: Int?,
    @ColumnInfo(name = "city_code") val cityCode: String?,
    @ColumnInfo(name = "city_name") val cityName: String?,
    @ColumnInfo(name = "city_latin_name") val cityLatinName: String?,
    @ColumnInfo(name = "city_full_name") val cityFullName: String?,
    @ColumnInfo(name = "city_parent_names") val cityParentsNames: List<String>?,
    @ColumnInfo(name = "city_latin_full_name") val cityLatinFullName: String?,
    @ColumnInfo(name = "city_country_id") val cityCountryId: Int?,
    @ColumnInfo(name = "city_country_code") val cityCountryCode: String?,
    @ColumnInfo(name = "city_country_name") val cityCountryName: String?,
    @ColumnInfo(name = "city_latin_country_name") val cityLatinCountryName: String?,
    @ColumnInfo(name = "city_center_coordinates") val cityCenterCoordinates: Coordinates?,
    @ColumnInfo(name = "city_iatas") val cityIatas: List<String>?,
    @ColumnInfo(name = "city_seasons") val cityClimatePart: List<Season>?,
    @ColumnInfo(name = "city_hotels_count") val cityHotelsCount: Int?,
    @ColumnInfo(name = "city_state_code") val cityStateCode: String?,
    @ColumnInfo(name = "hotel_id") val hotelId: Int?,
    @ColumnInfo(name = "hotel_name") val hotelName: String?,
    @ColumnInfo(name = "hotel_latin_name") val hotelLatinName: String?,
    @ColumnInfo(name = "hotel_full_name") val hotelFullName: String?,
    @ColumnInfo(name = "hotel_latin_full_name") val hotelLatinFullName: String?,
    @ColumnInfo(name = "hotel_median_min_price") val hotelMedianMinPrice: Double?,
    @ColumnInfo(name = "hotel_description") val hotelDescription: String?,
    @ColumnInfo(name = "hotel_address") val hotelAddress: String?,
    @ColumnInfo(name = "hotel_coordinates") val hotelCoordinates: Coordinates?,
    @ColumnInfo(name = "hotel_check_in_time") val hotelCheckInTime: String?,
    @ColumnInfo(name = "hotel_check_out_time") val hotelCheckOutTime: String?,
    @ColumnInfo(name = "hotel_popularity") val hotelPopularity: Int?,
    @ColumnInfo(name = "hotel_popularity2") val hotelPopularity2: Int?,
    @ColumnInfo(name = "hotel_rating") val hotelRating: Int?,
    @ColumnInfo(name = "hotel_stars") val hotelStars: Int?,
    @ColumnInfo(name = "hotel_year_opened") val hotelYearOpened: Int?,
    @ColumnInfo(name = "hotel_year_renovated") val hotelYearRenovated: Int?,
    @ColumnInfo(name = "hotel_room_count") val hotelRoomCount: Int?,
    @ColumnInfo(name = "hotel_reviews_count") val hotelReviewsCount: Int?,
    @ColumnInfo(name = "hotel_rentals_type") val hotelRentalsType: Hotel.RentalsType?,
    @ColumnInfo(name = "hotel_trust_you") val hotelTrustYou: TrustYou?,
    @ColumnInfo(name = "hotel_districts") val hotelDistricts: List<District>?,
    @ColumnInfo(name = "hotel_known_guests") val hotelKnownGuests: List<KnownGuests>?,
    @ColumnInfo(name = "hotel_amenities_short") val hotelAmenitiesShort: List<AmenityShort>?,
    @ColumnInfo(name = "hotel_amenities_v2") val hotelAmenitiesV2: Amenities?,
    @ColumnInfo(name = "hotel_photo_ids") val hotelPhotoIds: List<Long>?,
    @ColumnInfo(name = "hotel_photo_ids_by") val hotelPhotoIdsBy: HashMap<Int, List<Long>>?,
    @ColumnInfo(name = "hotel_property_type") val hotelPropertyType: PropertyType.Simple?,
    @ColumnInfo(name = "hotel_extended_property_type") val hotelExtendedPropertyType: PropertyType.Extended?,
    @ColumnInfo(name = "hotel_scoring") val hotelScoring: Map<String, Int>?,
    @ColumnInfo(name = "hotel_distance_to_center") val hotelDistanceToCenter: Int?,
    @ColumnInfo(name = "hotel_pois") val hotelPois: List<PoiEntity>?,
    @ColumnInfo(name = "hotel_nearest_pois") val hotelNearestPois: Map<String, PoiEntity>?,
    @ColumnInfo(name = "hotel_badges") val hotelBadges: List<Badge>?,
    @ColumnInfo(name = "hotel_price_group") val hotelPriceGroup: Int?,
    @ColumnInfo(name = "hotel_chain") val hotelChain: String?,
    @ColumnInfo(name = "hotel_poi_scores") val hotelPoiScores: HotelPoiScores?,
    @ColumnInfo(name = "hotel_trending_speed") val hotelTrendingSpeed: Double?,
    @ColumnInfo(name = "hotel_city_id") val hotelCityId: Int?,
    @ColumnInfo(name = "hotel_city_code") val hotelCityCode: String?,
    @ColumnInfo(name = "hotel_city_name") val hotelCityName: String?,
    @ColumnInfo(name = "hotel_city_latin_name") val hotelCityLatinName: String?,
    @ColumnInfo(name = "hotel_city_full_name") val hotelCityFullName: String?,
    @ColumnInfo(name = "hotel_city_parent_names") val hotelCityParentsNames: List<String>?,
    @ColumnInfo(name = "hotel_city_latin_full_name") val hotelCityLatinFullName: String?,
    @ColumnInfo(name = "hotel_city_country_id") val hotelCityCountryId: Int?,
    @ColumnInfo(name = "hotel_city_country_code") val hotelCityCountryCode: String?,
    @ColumnInfo(name = "hotel_city_country_name") val hotelCityCountryName: String?,
    @ColumnInfo(name = "hotel_city_latin_country_name") val hotelCityLatinCountryName: String?,
    @ColumnInfo(name = "hotel_city_center_coordinates") val hotelCityCenterCoordinates: Coordinates?,
    @ColumnInfo(name = "hotel_city_iatas") val hotelCityIatas: List<String>?,
    @ColumnInfo(name = "hotel_city_seasons") val hotelCityClimatePart: List<Season>?,
    @ColumnInfo(name = "hotel_city_hotels_count") val hotelCityHotelsCount: Int?,
    @ColumnInfo(name = "hotel_city_state_code") val hotelCityStateCode: String?,
    @Embedded(prefix = "poi_") val poi: PoiEntity?,
) {

    // Rebuilds the destination from the stored type alone, so the type column decides which
    // columns are read. Every branch goes through requireNotNull, so a CITY row with a null
    // city_id, a HOTEL row with a null hotel_id, or a place or map-point row with no poi_ columns
    // throws IllegalArgumentException instead of giving a half-built destination. The when is an
    // expression with no else branch, so a new DestinationType value stops compiling here until it
    // gets its own branch.
    fun toDestinationData(): DestinationData = when (type) {
        // city returns null only when city_id is null. Any other missing city column throws
        // NullPointerException inside city before requireNotNull sees it.
        DestinationType.CITY -> DestinationData.City(requireNotNull(city()))
        DestinationType.HOTEL -> DestinationData.Hotel(requireNotNull(hotel()))
        // Places and airports share one branch and one set of poi_ columns, and the stored type is
        // passed back so the two kinds stay apart after the round trip. PoiEntity does not keep
        // the meta-search flag, so it is copied back from the row's shared column, with a null
        // column read as true.
        DestinationType.LOCATION_POI, DestinationType.LOCATION_AIRPORT ->
            DestinationData.Poi(requireNotNull(poi).toPoi().copy(isMetaSearchRequired = metaSearchRequired ?: true), type)
        // Map points and the user's location use only the coordinates of the stored place; its id
        // and empty strings from create are dropped here.
        DestinationType.MAP_POINT, DestinationType.USER_LOCATION ->
            DestinationData.MapPoint(type, requireNotNull(poi).coordinates)
    }

    // A non-null city_id is the only sign that the row holds a city. Once the id is present, every
    // other city column except the parent names is unwrapped with !!. A row saved from a City with
    // a null field therefore throws NullPointerException at the first such column. A null
    // meta_search_required column reads back as true.
    private fun city(): City? = cityId?.let {
        City(
            id = it,
            code = cityCode!!,
            name = cityName!!,
            latinName = cityLatinName!!,
            fullName = cityFullName!!,
            parentsNames = cityParentsNames,
            latinFullName = cityLatinFullName!!,
            countryId = cityCountryId!!,
            countryCode = cityCountryCode!!,
            countryName = cityCountryName!!,
            latinCountryName = cityLatinCountryName!!,
            centerCoordinates = cityCenterCoordinates!!,
            iatas = cityIatas!!,
            climatePart = cityClimatePart!!,
            hotelsCount = cityHotelsCount!!,
            stateCode = cityStateCode!!,
            metaSearchRequired = metaSearchRequired ?: true,
        )
    }

    // Follows the same rule as city: hotel_id decides whether a hotel exists, and after that every
    // column unwrapped with !! must be present, while the ones passed straight through may stay
    // null. The hotel's city is rebuilt from the hotel_city_ columns, never from the city_
    // columns, which create leaves null for a hotel. Both lists of places go through
    // PoiEntity.toPoi one by one, and the nearest places keep their map keys.
    private fun hotel(): Hotel? = hotelId?.let {
        Hotel(
            id = it,
            name = hotelName!!,
            latinName = hotelLatinName!!,
            fullName = hotelFullName!!,
            latinFullName = hotelLatinFullName!!,
            medianMinPrice = hotelMedianMinPrice!!,
            description = hotelDescription!!,
            address = hotelAddress!!,
            coordinates = hotelCoordinates!!,
            checkInTime = hotelCheckInTime!!,
            checkOutTime = hotelCheckOutTime!!,
            popularity = hotelPopularity!!,
            popularity2 = hotelPopularity2!!,
            rating = hotelRating!!,
            stars = hotelStars!!,
            yearOpened = hotelYearOpened,
            yearRenovated = hotelYearRenovated,
            roomCount = hotelRoomCount!!,
            reviewsCount = hotelReviewsCount!!,
            rentalsType = hotelRentalsType!!,
            trustYou = hotelTrustYou,
            districts = hotelDistricts!!,
            knownGuests = hotelKnownGuests,
            amenitiesShort = hotelAmenitiesShort!!,
            amenitiesV2 = hotelAmenitiesV2!!,
            photoIds = hotelPhotoIds!!,
            photoIdsBy = hotelPhotoIdsBy!!,
            propertyType = hotelPropertyType!!,
            extendedPropertyType = hotelExtendedPropertyType!!,
            scoring = hotelScoring!!,
            distanceToCenter = hotelDistanceToCenter!!,
            pois = hotelPois!!.map { it.toPoi() },
            nearestPois = hotelNearestPois!!.mapValues { it.value.toPoi() },
            badges = hotelBadges!!,
            priceGroup = hotelPriceGroup,
            chain = hotelChain!!,
            poiScores = hotelPoiScores,
            trendingSpeed = hotelTrendingSpeed!!,
            city = City(
                id = hotelCityId!!,
                code = hotelCityCode!!,
                name = hotelCityName!!,
                latinName = hotelCityLatinName!!,
                fullName = hotelCityFullName!!,
                parentsNames = hotelCityParentsNames,
                latinFullName = hotelCityLatinFullName!!,
                countryId = hotelCityCountryId!!,
                countryCode = hotelCityCountryCode!!,
                countryName = hotelCityCountryName!!,
                latinCountryName = hotelCityLatinCountryName!!,
                centerCoordinates = hotelCityCenterCoordinates!!,
                iatas = hotelCityIatas!!,
                climatePart = hotelCityClimatePart!!,
                hotelsCount = hotelCityHotelsCount!!,
                stateCode = hotelCityStateCode!!,
            ),
            metaSearchRequired = metaSearchRequired ?: true,
        )
    }

    companion object {
        /**
         * Flattens any destination into a row. For the kinds handled here at most one of city,
         * hotel and poi is non-null, and every column of the other parts is written as null.
         * createdAt is set from the wall clock on every call, so saving the same destination again
         * gives the same key but a newer time.
         */
        fun create(destination: DestinationData): DestinationDataEntity {
            // A safe cast yields null for every other kind of destination, and that null is what
            // empties the unrelated columns below.
            val city = (destination as? DestinationData.City)?.city
            val hotel = (destination as? DestinationData.Hotel)?.hotel
            // A map point has no place of its own, so it is wrapped in a Poi with id 0 and empty
            // strings around its location. This fills the embedded poi_ columns, whose name,
            // category and coordinates are non-null in PoiEntity. Any other destination kind
            // stores no place.
            val poi = when (destination) {
                is DestinationData.Poi -> destination.poiData
                is DestinationData.MapPoint -> Poi(0, "", "", destination.location)
                else -> null
            }
            // The flag is taken from whichever part exists. For a map point none of the three
            // gives a value, so the column stays null. The city, hotel and place readers each
            // treat a null column as true.
            val metaSearchRequired = city?.metaSearchRequired ?: hotel?.metaSearchRequired
                ?: (destination as? DestinationData.Poi)?.poiData?.isMetaSearchRequired
            // A string template prints a missing id as null. A city with id 12 therefore gives the
            // type's text followed by _12_null_null, and a hotel with id 7 gives the type's text
            // followed by _null_7_null. Places of different types with the same id still differ by
            // the type prefix. Every map point shares place id 0, so the location's string form is
            // appended to tell two points of the same type apart.
            return DestinationDataEntity(
                id = "${destination.type}_${city?.id}_${hotel?.id}_${poi?.id}" +
                    ((destination as? DestinationData.MapPoint)?.let { "_${it.location}" } ?: ""),
                type = destination.type,
                createdAt = System.currentTimeMillis(),
                metaSearchRequired = metaSearchRequired,
                cityId = city?.id,
                cityCode = city?.code,
                cityName = city?.name,
                cityLatinName = city?.latinName,
                cityFullName = city?.fullName,
                cityParentsNames = city?.parentsNames,
                cityLatinFullName = city?.latinFullName,
                cityCountryId = city?.countryId,
                cityCountryCode = city?.countryCode,
                cityCountryName = city?.countryName,
                cityLatinCountryName = city?.latinCountryName,
                cityCenterCoordinates = city?.centerCoordinates,
                cityIatas = city?.iatas,
                cityClimatePart = city?.climatePart,
                cityHotelsCount = city?.hotelsCount,
                cityStateCode = city?.stateCode,
                hotelId = hotel?.id,
                hotelName = hotel?.name,
                hotelLatinName = hotel?.latinName,
                hotelFullName = hotel?.fullName,
                hotelLatinFullName = hotel?.latinFullName,
                hotelMedianMinPrice = hotel?.medianMinPrice,
                hotelDescription = hotel?.description,
                hotelAddress = hotel?.address,
                hotelCoordinates = hotel?.coordinates,
                hotelCheckInTime = hotel?.checkInTime,
                hotelCheckOutTime = hotel?.checkOutTime,
                hotelPopularity = hotel?.popularity,
                hotelPopularity2 = hotel?.popularity2,
                hotelRating = hotel?.rating,
                hotelStars = hotel?.stars,
                hotelYearOpened = hotel?.yearOpened,
                hotelYearRenovated = hotel?.yearRenovated,
                hotelRoomCount = hotel?.roomCount,
                hotelReviewsCount = hotel?.reviewsCount,
                hotelRentalsType = hotel?.rentalsType,
                hotelTrustYou = hotel?.trustYou,
                hotelDistricts = hotel?.districts,
                hotelKnownGuests = hotel?.knownGuests,
                hotelAmenitiesShort = hotel?.amenitiesShort,
                hotelAmenitiesV2 = hotel?.amenitiesV2,
                hotelPhotoIds = hotel?.photoIds,
                hotelPhotoIdsBy = hotel?.photoIdsBy,
                hotelPropertyType = hotel?.propertyType,
                hotelExtendedPropertyType = hotel?.extendedPropertyType,
                hotelScoring = hotel?.scoring,
                hotelDistanceToCenter = hotel?.distanceToCenter,
                hotelPois = hotel?.pois?.map(PoiEntity::create),
                hotelNearestPois = hotel?.nearestPois?.mapValues { PoiEntity.create(it.value) },
                hotelBadges = hotel?.badges,
                hotelPriceGroup = hotel?.priceGroup,
                hotelChain = hotel?.chain,
                hotelPoiScores = hotel?.poiScores,
                hotelTrendingSpeed = hotel?.trendingSpeed,
                hotelCityId = hotel?.city?.id,
                hotelCityCode = hotel?.city?.code,
                hotelCityName = hotel?.city?.name,
                hotelCityLatinName = hotel?.city?.latinName,
                hotelCityFullName = hotel?.city?.fullName,
                hotelCityParentsNames = hotel?.city?.parentsNames,
                hotelCityLatinFullName = hotel?.city?.latinFullName,
                hotelCityCountryId = hotel?.city?.countryId,
                hotelCityCountryCode = hotel?.city?.countryCode,
                hotelCityCountryName = hotel?.city?.countryName,
                hotelCityLatinCountryName = hotel?.city?.latinCountryName,
                hotelCityCenterCoordinates = hotel?.city?.centerCoordinates,
                hotelCityIatas = hotel?.city?.iatas,
                hotelCityClimatePart = hotel?.city?.climatePart,
                hotelCityHotelsCount = hotel?.city?.hotelsCount,
                hotelCityStateCode = hotel?.city?.stateCode,
                poi = poi?.let(PoiEntity::create),
            )
        }
    }
}
