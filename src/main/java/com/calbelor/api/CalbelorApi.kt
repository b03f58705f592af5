/*
 * Wraps a Retrofit-generated service and turns each remote call into a Single of app model types.
 * Most methods build the service arguments from their inputs: the current default locale, dates
 * formatted by dateFormatter, a comma-separated include list and an engine string. They then map
 * the raw response through a matching mapper object. The service proxy, appType, host and token
 * are fixed in the constructor and shared by every call. For SDK builds, appType selects include
 * lists without badge data. searchDisplayData and searchResult take the SearchInfo that
 * createSearch emits, so a search is created before its display data or results are requested.
 */
package com.calbelor.api

import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Currency
import com.calbelor.api.model.DeeplinkInfoResponse
import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelReview
import com.calbelor.api.model.HotelSuggestion
import com.calbelor.api.model.LocationInfoResponse
import com.calbelor.api.model.PoiZone
import com.calbelor.api.model.SearchCreateRequest
import com.calbelor.api.model.SearchDisplayData
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.api.model.mapper.AutocompleteResponseMapper
import com.calbelor.api.model.mapper.CityMapper
import com.calbelor.api.model.mapper.CurrencyMapper
import com.calbelor.api.model.mapper.DeeplinkInfoMapper
import com.calbelor.api.model.mapper.GatesAdditionalInfoResponseMapper
import com.calbelor.api.model.mapper.HotelInfoMapper
import com.calbelor.api.model.mapper.HotelReviewsMapper
import com.calbelor.api.model.mapper.HotelSuggestionsMapper
import com.calbelor.api.model.mapper.LocationInfoMapper
import com.calbelor.api.model.mapper.PoiZonesMapper
import com.calbelor.api.model.mapper.SearchCreateResponseMapper
import com.calbelor.api.model.mapper.SearchDisplayDataResponseMapper
import com.calbelor.api.model.mapper.SearchResultResponseMapper
import com.calbelor.api.proto.Coords
import com.calbelor.api.proto.Room
import com.ixdelia.utils.BuildInfo
import io.reactivex.Single
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Retrofit
import java.util.Locale
import java.util.UUID

/**
 * The class is open, and deeplinkInfo and hotelReviews are open, so those two calls can be
 * overridden. host and token are only read by createSearch, where they go into every search
 * request.
 */
open class CalbelorApi(
    retrofit: Retrofit,
    @JvmField val appType: BuildInfo.AppType,
    @JvmField val host: String,
    @JvmField val token: String
) {

    /**
     * The service proxy is built once per CalbelorApi, and every call in this class goes through
     * it.
     */
    @JvmField
    val service: CalbelorService =
        retrofit.create(CalbelorService::class.java)

    /**
     * Formats every LocalDate sent to the server as a four-digit year, two-digit month and
     * two-digit day, zero-padded and joined by hyphens.
     */
    @JvmField
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * The default locale is read again on every request, so a runtime change to it takes effect on
     * the next call. Locale.toString gives forms such as "en_US".
     */
    private fun locale(): String {
        return Locale.getDefault().toString()
    }

    /**
     * limit defaults to 50. The include list is fixed and does not depend on appType.
     */
    fun autocomplete(term: String, engine: String, limit: Int = 50): Single<AutocompleteResponse> {
        return service.autocomplete(
            term,
            limit,
            locale(),
            "hotels,cities,airports,locations,pois,meta_search_required_items_info",
            engine
        )
            .map { AutocompleteResponseMapper.map(it) }
    }

    /**
     * Each currency meta entry is mapped together with the whole rates map from the same response.
     * The result keeps the order of metaList.
     */
    fun currencyList(): Single<List<Currency>> {
        return service.currencyInfo(locale(), "meta").map { currencyInfo ->
            currencyInfo.metaList.map { meta -> CurrencyMapper.map(meta, currencyInfo.ratesMap) }
        }
    }

    /**
     * locationData is split into two separate query values, and both are null when no pair is
     * given. Coordinates are narrowed from Double to Float before sending.
     */
    fun nearbyCities(
            coordinates: Coordinates,
            locationData: Pair<Int, String>? = null,
            engine: String
    ): Single<List<City>> {
        return service.locationNearest(
            locale(),
            locationData?.first,
            locationData?.second,
            coordinates.latitude.toFloat(),
            coordinates.longitude.toFloat(),
            engine
        )
                .map { response ->
                    response.locationsList.map {
                        // A city is marked true only when its id appears in the response's list of
                        // required location ids.
                        CityMapper.map(
                            it,
                            response.metaSearchRequiredItemsInfo.locationsIdsList.contains(it.id)
                        )
                    }
                }
    }

    /**
     * If the response has no locations, first() throws NoSuchElementException, and the Single
     * emits that as an error instead of a City.
     */
    fun cityInfo(cityId: Int, engine: String): Single<City> {
        return cities(listOf(cityId), engine).map { it.first() }
    }

    fun cities(cityIds: List<Int>, engine: String): Single<List<City>> {
        return service.locationInfo(
            null,
            null,
            cityIds,
            null,
            false,
            true,
            locale(),
            "locations",
            engine
        )
            .map {
                // The list is built from the response map's values, so its order follows map
                // iteration and not the order of cityIds.
                it.locationsMap.values.map { location -> CityMapper.map(location) }
            }
    }

    /**
     * When location is null, both latitude and longitude are sent as null. The SDK include list is
     * the same as the other one except that it drops "badges".
     */
    fun locationInfo(cityIds: List<Int>, engine: String, location: Coordinates? = null): Single<LocationInfoResponse> {
        return service.locationInfo(
                location?.latitude?.toFloat(),
                location?.longitude?.toFloat(),
                cityIds,
                null,
                true,
                true,
                locale(),
                if (appType == BuildInfo.AppType.SDK) {
                    "locations,pois,districts,hotels,trustyou,hotels_known_guests,hotels_amenities,hotels_room_photos"
                } else {
                    "locations,pois,districts,hotels,trustyou,hotels_known_guests,hotels_amenities,hotels_room_photos,badges"
                },
                engine
        )
                .map(LocationInfoMapper::map)
    }

    open fun deeplinkInfo(
            searchId: String,
            hotelId: Int,
            roomId: Int,
            gateId: Int
    ): Single<DeeplinkInfoResponse> {
        // Unlike the other calls, this one sends no locale and no engine, only the ids and a fixed
        // include list.
        return service.searchClick(
            searchId,
            hotelId,
            roomId,
            gateId,
            "deeplink,price,gate_name,official_website,webviewjs"
        )
                .map(DeeplinkInfoMapper::map)
    }

    fun hotelInfo(
        hotelId: Int,
        engine: String?,
        useTrustYouRating: Boolean = true,
        hidePoisWithoutName: Boolean = true
    ): Single<Hotel> {
        // engine may be null and is forwarded as-is. As in locationInfo, SDK builds omit "badges"
        // from the include list.
        return service.hotelInfo(
                listOf(hotelId),
                useTrustYouRating,
                hidePoisWithoutName,
                true,
                locale(),
                if (appType == BuildInfo.AppType.SDK) {
                    "hotels,trustyou,districts,pois,locations,hotels_amenities,poi_scores"
                } else {
                    "hotels,trustyou,districts,pois,locations,hotels_amenities,badges,poi_scores"
                },
                engine
        )
                .map(HotelInfoMapper::map)
    }

    fun hotelSuggestions(
        hotelId: Int,
        checkIn: LocalDate,
        checkOut: LocalDate,
        adults: Int,
        currency: String
    ): Single<List<HotelSuggestion>> {
        // Both dates go through dateFormatter, so they reach the server as year-month-day text.
        return service.hotelSuggests(
                hotelId,
                checkIn.format(dateFormatter),
                checkOut.format(dateFormatter),
                adults,
                currency
        )
                .map(HotelSuggestionsMapper::map)
    }

    open fun hotelReviews(
        hotelId: Int,
        searchId: String?,
        engine: String?,
        limit: Int,
        offset: Int = 0
    ): Single<List<HotelReview>> {
        // limit and offset page through the reviews. The default offset of 0 starts at the first
        // page.
        return service.hotelReviews(
                hotelId,
                limit,
                offset,
                true,
                locale(),
                searchId,
                "reviews,gates",
                engine
        )
                .map(HotelReviewsMapper::map)
    }

    /**
     * Every call generates a new random UUID, so two calls with an equal SearchCreateRequest still
     * send different requests.
     */
    fun createSearch(searchCreateRequest: SearchCreateRequest): Single<SearchInfo> {
        return service.createSearch(
                com.calbelor.api.proto.SearchCreateRequest
                        .newBuilder()
                        .addAllHotelsIds(searchCreateRequest.hotelIds)
                        .addAllLocationsIds(searchCreateRequest.locationIds)
                        .setCheckIn(searchCreateRequest.checkIn.format(dateFormatter))
                        .setCheckOut(searchCreateRequest.checkOut.format(dateFormatter))
                        .setCurrency(searchCreateRequest.currency)
                        .setMarker(searchCreateRequest.marker)
                        .setHost(host)
                        .setMobileToken(token)
                        .setUuid(UUID.randomUUID().toString())
                        .setAllowEn(true)
                        .addAllRooms(
                                searchCreateRequest.rooms.map { room ->
                                    Room.newBuilder()
                                            .setAdults(room.adultsCount)
                                            .addAllChildren(room.kids.map { it.age })
                                            .build()
                                }
                        )
                        .setEngine(searchCreateRequest.searchMode.engine)
                        .putAllFlags(searchCreateRequest.flags)
                        .setResultChunkSize(0)
                        .setLocale(locale())
                        .setTargetLocationId(searchCreateRequest.targetLocationId ?: 0)
                        .setTargetHotelId(searchCreateRequest.targetHotelId ?: 0)
                        .setCoords(searchCreateRequest.location.toProto())
                        .build()
        )
                .map { SearchCreateResponseMapper.map(it, searchCreateRequest.searchMode) }
    }

    /**
     * Uses the searchId and engine stored in the SearchInfo from createSearch. Non-SDK builds also
     * request "badges_info".
     */
    fun searchDisplayData(searchInfo: SearchInfo): Single<SearchDisplayData> {
        return service.searchDisplayData(
            searchInfo.searchId,
            false,
            if (appType == BuildInfo.AppType.SDK) "hotels_rank" else "badges_info,hotels_rank",
            searchInfo.searchMode.engine
        )
            .map(SearchDisplayDataResponseMapper::map)
    }

    /**
     * The caller supplies the gate ids it has already received. searchInfo is handed to the mapper
     * along with the response.
     */
    fun searchResult(searchInfo: SearchInfo, receivedGateIds: List<Int>): Single<SearchResultResponse> {
        return service.searchResult(
                searchInfo.searchId,
                receivedGateIds,
                "gates,stop,hotels,hotels_discounts,hotels_highlights"
        )
                .map { SearchResultResponseMapper.map(it, searchInfo) }
    }

    fun gatesAdditionalInfo(): Single<List<GateAdditionalInfo>> {
        return service.gatesAdsFiltrationDependencies()
            .map(GatesAdditionalInfoResponseMapper::map)
    }

    /**
     * Latitude and longitude are narrowed to Float before sending, the same as in toProto.
     */
    fun poiZones(latitude: Double, longitude: Double): Single<List<PoiZone>> {
        return service.poiZones(latitude.toFloat(), longitude.toFloat(), locale())
            .map(PoiZonesMapper::map)
    }

    /**
     * Float keeps about seven significant digits. For a latitude between 32 and 64, the step
     * between representable values is 2^-18, roughly 3.8 millionths of a degree, so finer
     * precision is lost.
     */
    private fun Coordinates.toProto(): Coords {
        return Coords.newBuilder()
                .setLat(latitude.toFloat())
                .setLon(longitude.toFloat())
                .build()
    }
}
