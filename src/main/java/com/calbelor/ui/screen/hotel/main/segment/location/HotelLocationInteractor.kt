/*
 * Builds the location segment model for the hotel screen and publishes it through a relay. Each
 * hotel info emission is paired with the search params, or with null when none are available. The
 * result is turned into a HotelLocationModel holding the address, map markers, POI scores, a
 * distance list and an optional location hint. Construction subscribes to hotel info and to the
 * unit system, and unit-system changes call restart(), which clears and resubscribes everything so
 * distances are reformatted. Markers, distances and hints depend on whether the screen was opened
 * from search results and on the active distance filter.
 */
package com.calbelor.ui.screen.hotel.main.segment.location

import androidx.annotation.DrawableRes
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoi
import com.calbelor.api.model.HotelPoiScores
import com.calbelor.api.model.Poi
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.hotel.collectSeasonPoiCategories
import com.calbelor.ui.screen.hotel.main.segment.location.marker.MarkerViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poi.DistancePoiItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.CompositeDisposableComponent
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.addNotNull
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.text.DecimalFormat
import timber.log.Timber
import javax.inject.Inject

@FeatureScope
class HotelLocationInteractor @Inject constructor(
    private val distanceFormatter: DistanceFormatter,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepo: HotelInfoRepository,
    private val initialData: HotelScreenInitialData,
    private val lastKnownLocationProvider: LastKnownLocationProvider,
    private val nearestLocationsProvider: NearestLocationsProvider,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Keeps the latest model so a late subscriber receives it at once; errors are logged upstream
     * and never reach the relay, so it never terminates.
     */
    val hotelLocationModel = BehaviorRelay.create<HotelLocationModel>()

    /**
     * Subscriptions start during construction, so the relay can be filled before any consumer
     * subscribes.
     */
    init {
        observeHotelLocationModel()
    }

    /**
     * Every subscription made here is registered via keepUntilDestroy, which lets restart()
     * dispose all of them before calling this again.
     */
    private fun observeHotelLocationModel() {
        // The search params source yields at most one value here; if it completes empty, the
        // fallback builds the model with null params, which leaves the distance list empty and
        // uses the null-params marker path.
        hotelInfoRepo.hotelInfo
            .flatMapSingle { hotelInfo ->
                hotelOffersRepository.searchParams
                    .map {
                        hotelInfo.toHotelLocationModel(it)
                    }
                    .switchIfEmpty(Single.just(hotelInfo.toHotelLocationModel(null)))
            }
            .subscribeBy(
                onNext = hotelLocationModel::accept,
                onError = Timber::w
            )
            .keepUntilDestroy()
        // skip(1) drops the first emission so that only later changes trigger restart; each
        // restart disposes this subscription too and subscribes again with a fresh skip.
        profilePreferences.unitSystem.asObservable()
            .skip(1)
            .subscribeBy(
                onNext = { restart() },
                onError = Timber::w
            )
            .keepUntilDestroy()
    }

    /**
     * Distance POIs need both a Full hotel info and search params; otherwise the list is empty
     * while address, markers, scores and hint are still built.
     */
    fun HotelInfo.toHotelLocationModel(
        searchParams: SearchParams?
    ): HotelLocationModel = HotelLocationModel(
        hotelName = hotel.name,
        address = collectAddress(hotel),
        location = hotel.coordinates,
        mapMarkers = collectMapMarkers(hotel, searchParams),
        poiScores = hotel.poiScores?.toViewModel(),
        distancePois = if (this is HotelInfo.Full && searchParams != null) {
            collectDistancePois(hotel, searchParams)
        } else {
            emptyList()
        },
        hotelHintModel = buildHotelHint(hotel)
    )

    /**
     * Scores are truncated to Int before sorting, so 7.9 and 7.1 both become 7; the sort is
     * stable, so ties keep their original order.
     */
    private fun HotelPoiScores.toViewModel() = HotelPoiScoresViewModel(
        scores = scores.asSequence()
            .map { HotelPoiScoreItemViewModel(it.id, it.score.toInt(), it.title) }
            .sortedByDescending { it.score }
            .toList(),
        signals = signals
    )

    /**
     * Appends the city only if the address does not already end with it: "Main St 5" with city
     * "Lyon" becomes "Main St 5, Lyon", while "Main St 5, Lyon" stays unchanged.
     */
    private fun collectAddress(hotel: Hotel): String {
        val address = buildString {
            append(hotel.address)
            if (!endsWith(hotel.city.name)) {
                append(", ")
                append(hotel.city.name)
            }
        }
        // When opened from search results, the address from the offers data takes precedence
        return hotelOffersRepository.hotelDataWithAllOffers.firstElement().blockingGet().hotel.address
            .takeIf { initialData.source is HotelSource.Results } ?: address
    }

    /**
     * The hotel marker always comes first. When opened from results, the city-center marker is
     * added only if the search destination is this same hotel; otherwise the filter target marker,
     * if any, is added instead.
     */
    private fun collectMapMarkers(
        hotel: Hotel,
        searchParams: SearchParams?
    ): List<MarkerViewModel> =
        buildList {
            add(toMapMarkerModel(hotel))
            if (initialData.source is HotelSource.Results) {
                if (searchParams == null) {
                    addNotNull(locationFromFiltersDistanceTarget(hotel))
                    return@buildList
                }
                val hotelDestination = searchParams.destinationData as? DestinationData.Hotel
                if (hotelDestination == null) {
                    addNotNull(locationFromFiltersDistanceTarget(hotel))
                    return@buildList
                }
                val destinationHotel = hotelDestination.hotel
                if (destinationHotel == null || destinationHotel.id != hotel.id) {
                    addNotNull(locationFromFiltersDistanceTarget(hotel))
                    return@buildList
                }
            }
            add(
                MarkerViewModel(
                    position = hotel.city.centerCoordinates,
                    iconRes = PoiUtils.mapPoiDrawableId("city_center")
                )
            )
        }

    /**
     * The relative anchor of 0.5 by 0.9 positions the pin horizontally centered and near its
     * bottom edge.
     */
    private fun toMapMarkerModel(hotel: Hotel) = MarkerViewModel(
        position = hotel.coordinates,
        iconRes = R.drawable.hl_ic_map_marker_hotel,
        relativeAnchor = 0.5f to 0.9f,
        title = hotel.name
    )

    /**
     * Resolves the active distance filter target into a single location. A multi-location target
     * becomes this hotel's nearest POI in that category, or null when the hotel has none.
     */
    private fun locationFromFiltersDistanceTarget(hotel: Hotel): MarkerViewModel? {
        val target = when (val target = filtersRepository.filters
            ?.distanceFilter
            ?.params
            ?.distanceTarget
        ) {
            is DistanceTarget.SingleLocation -> target
            is DistanceTarget.MultipleLocations -> {
                val poi = hotel.nearestPoisByCategory[target.category]
                poi?.let { DistanceTarget.SingleLocation.Poi(it.first) }
            }
            else -> null
        }
        // The icon category comes from the POI itself, "city_center" for the city center, and
        // "search_location" for any other single location.
        return if (target != null) {
            MarkerViewModel(
                position = target.location,
                iconRes = PoiUtils.mapPoiDrawableId(
                    category = when (target) {
                        is DistanceTarget.SingleLocation.Poi -> target.poi.category
                        is DistanceTarget.SingleLocation.CityCenter -> "city_center"
                        else -> "search_location"
                    },
                    cityId = hotel.city.id
                ),
                title = target.title(stringProvider)
            )
        } else {
            null
        }
    }

    /**
     * Items are added in priority order, and distinctBy keeps the first item for each title. A
     * later item with the same title as a nearest POI is therefore dropped.
     */
    private fun collectDistancePois(
        hotel: Hotel,
        searchParams: SearchParams
    ): List<DistancePoiItemViewModel> {
        val nearestPois = buildList {
            addAll(nearestPois(hotel))
            add(cityCenterPoi(hotel))
            if (searchParams.destinationData.type == DestinationType.MAP_POINT) {
                addNotNull(mapPointPoi(hotel, searchParams))
            }
            // The user's location is shown only when the hotel's city is among the nearest
            // locations; if that list is null, it counts as false.
            val isSavedCity = nearestLocationsProvider.nearestLocations?.any { it.id == hotel.city.id } ?: false
            if (isSavedCity) {
                addNotNull(userLocationPoi(hotel))
            }
            addNotNull(selectedFilteringPointPoi(hotel))
        }.distinctBy { it.title }.toMutableList()
        // Only fills up to the cap: with 4 items left after de-duplication, 2 are taken from POI
        // scores. With 6 or more items, nothing is added and nothing is cut.
        if (nearestPois.size < MAX_NUMBER_DISPLAYED_POIS) {
            nearestPois.addAll(takePoisFromPoiScores(hotel, MAX_NUMBER_DISPLAYED_POIS - nearestPois.size))
        }
        // Sorting uses raw meter values before formatting, so the order does not depend on the
        // unit system.
        return nearestPois.sortedBy { it.distance }.map {
            DistancePoiItemViewModel(
                iconRes = it.iconRes,
                title = it.title,
                distance = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                    distanceInMeters = it.distance,
                    unitSystem = profilePreferences.unitSystem.get()
                )
            )
        }
    }

    private fun nearestPois(hotel: Hotel): List<DistancePoiItem> =
        PoiUtils.filterNearestPois(hotel, getSupportedCategories(hotel.city))
            .map { distancePoi(it.first, hotel.city.id, it.second) }

    /**
     * The scores are sorted in full before the sequence starts; afterwards, each score's nearest
     * POIs are flattened in order, tagged with the score id for the icon, and the first maxCount
     * are taken.
     */
    private fun takePoisFromPoiScores(hotel: Hotel, maxCount: Int): Sequence<DistancePoiItem> =
        hotel.poiScores
            ?.scores
            .orEmpty()
            .sortedByDescending {
                // Sightseeing is always placed on top
                if (it.id == "sightseeing") Float.MAX_VALUE else it.score
            }
            .flatMap { poiScore -> poiScore.nearestPois.map { poi -> poiScore.id to poi } }
            .asSequence()
            .take(maxCount)
            .map { (scoreId, poi) -> distancePoi(poi, scoreId) }

    /**
     * The icon is chosen by the POI-score id rather than by the POI category, unlike the overload
     * below.
     */
    private fun distancePoi(poi: HotelPoi, scoreId: String): DistancePoiItem =
        DistancePoiItem(
            iconRes = PoiUtils.hotelPoiDrawableId(scoreId),
            title = poi.title,
            distance = poi.distance
        )

    private fun distancePoi(poi: Poi, cityId: Int, distance: Int): DistancePoiItem =
        DistancePoiItem(
            iconRes = PoiUtils.distancesPoiDrawableId(poi.category, cityId),
            title = poi.title,
            distance = distance
        )

    /**
     * The city name is appended in parentheses, so a nearest POI with the plain city-center title
     * is not merged with this item by the title de-duplication.
     */
    private fun cityCenterPoi(hotel: Hotel): DistancePoiItem =
        DistancePoiItem(
            iconRes = PoiUtils.distancesPoiDrawableId("city_center"),
            title = stringProvider.getString(R.string.hl_poi_city_center) + " (${hotel.city.name})",
            distance = hotel.coordinates.simpleDistanceTo(hotel.city.centerCoordinates).toInt()
        )

    /**
     * Returns null unless the search destination is a map point; the distance is measured to that
     * point's location.
     */
    private fun mapPointPoi(hotel: Hotel, searchParams: SearchParams): DistancePoiItem? =
        (searchParams.destinationData as? DestinationData.MapPoint)?.run {
            DistancePoiItem(
                iconRes = PoiUtils.distancesPoiDrawableId("search_location"),
                title = stringProvider.getString(R.string.hl_pin_on_map),
                distance = hotel.coordinates.simpleDistanceTo(location).toInt()
            )
        }

    /**
     * Returns null when there is no last known location.
     */
    private fun userLocationPoi(hotel: Hotel): DistancePoiItem? =
        lastKnownLocationProvider.lastKnownLocation()?.let { locationPoi(hotel, it.toCoordinates()) }

    private fun locationPoi(hotel: Hotel, location: Coordinates?): DistancePoiItem? =
        location?.let { loc ->
            DistancePoiItem(
                iconRes = PoiUtils.distancesPoiDrawableId("my_location"),
                title = stringProvider.getString(R.string.hl_poi_my_location),
                distance = hotel.coordinates.simpleDistanceTo(loc).toInt()
            )
        }

    /**
     * Only applies when the screen was opened from search results. A city-center target falls into
     * the else branch, because the city-center item is always added separately.
     */
    private fun selectedFilteringPointPoi(hotel: Hotel): DistancePoiItem? {
        val filteringPoi = filtersRepository.getActiveSortOrFilterDistanceTarget() ?: return null
        if (initialData.source !is HotelSource.Results) {
            return null
        }
        return when (filteringPoi) {
            is DistanceTarget.SingleLocation.Poi -> {
                distancePoi(
                    poi = filteringPoi.poi,
                    cityId = hotel.city.id,
                    distance = filteringPoi.location.simpleDistanceTo(hotel.coordinates).toInt()
                )
            }
            is DistanceTarget.MultipleLocations -> {
                hotel.nearestPoisByCategory[filteringPoi.category]?.let { (poi, distance) ->
                    distancePoi(poi, hotel.city.id, distance.toInt())
                }
            }
            is DistanceTarget.SingleLocation.UserLocation -> {
                locationPoi(hotel, filteringPoi.location)
            }
            else -> null
        }
    }

    /**
     * Fixed categories are joined with the city's seasonal ones; nearestPois keeps only POIs in
     * these categories.
     */
    private fun getSupportedCategories(city: City): Set<String> =
        setOf(
            "airport",
            "metro_station",
            "stadium",
            "train_station",
            "city_center"
        ) + city.collectSeasonPoiCategories()

    /**
     * Hint priority is a city-center badge, then a metro station within 500 meters, then a
     * transport badge, then a location rating. Example: score 85 with 120 reviews passes both
     * strict thresholds and shows "8.5".
     */
    private fun buildHotelHint(hotel: Hotel): HotelHintModel? {
        val closeTo = when {
            hotel.badges.any { it.code == "cityCenter" } ->
                R.string.hl_hotel_hint_city

            isClosedToMetro(hotel) -> R.string.hl_hotel_hint_metro

            hotel.badges.any { it.code == "transport" } ->
                R.string.hl_hotel_hint_transport

            else -> null
        }
        return if (closeTo != null) {
            HotelHintModel(stringProvider.getString(closeTo))
        } else {
            val ratingScore = hotel.trustYou
                ?.sentimentScoreList.orEmpty()
                .firstOrNull { it.categoryId == "14" }
            // Elvis binds tighter than the comparison, so a missing entry counts as 0 and fails
            // both checks; that lets the !! below rely on ratingScore being non-null.
            if (ratingScore?.score ?: 0 > LOCATION_RATING_THRESHOLD &&
                ratingScore?.reviewsCount ?: 0 > LOCATION_REVIEWS_COUNT_THRESHOLD
            ) {
                HotelHintModel(
                    text = stringProvider.getString(
                        R.string.hl_hotel_hint_rating,
                        ratingScoreString(ratingScore!!.score),
                        ratingScore.reviewsCount
                    )
                )
            } else null
        }
    }

    /**
     * Only the first metro station in hotel.pois is checked; if it is farther away while a later
     * one is closer, the result is still false.
     */
    private fun isClosedToMetro(hotel: Hotel): Boolean =
        hotel.pois.firstOrNull { it.category == "metro_station" }
            ?.coordinates
            ?.let { it.simpleDistanceTo(hotel.coordinates) < DISTANCE_TO_METRO_THRESHOLD }
            ?: false

    /**
     * Scores are on a 0 to 100 scale: 100 gives "10", 85 gives "8.5" and 90 gives "9.0".
     * DecimalFormat uses the default locale, so the separator may be a comma.
     */
    private fun ratingScoreString(rating: Int): String =
        if (rating.toDouble() == 100.toDouble()) {
            "10"
        } else {
            DecimalFormat("0.0").format(rating.toDouble() / 10)
        }

    /**
     * Clears every subscription, including the unit-system one, before resubscribing; the relay
     * keeps the previous model until a new one is built.
     */
    fun restart() {
        resetCompositeDisposable()
        observeHotelLocationModel()
    }

    /**
     * The distance is in meters and is kept unformatted so that items can be sorted before
     * display.
     */
    class DistancePoiItem(
        @DrawableRes val iconRes: Int,
        val title: String,
        val distance: Int
    )

    private companion object {
        /**
         * Meters; a metro station exactly 500 meters away does not count as close.
         */
        const val DISTANCE_TO_METRO_THRESHOLD = 500f
        /**
         * Compared strictly against the 0 to 100 sentiment score, so exactly 80 does not qualify.
         */
        const val LOCATION_RATING_THRESHOLD = 80
        const val LOCATION_REVIEWS_COUNT_THRESHOLD = 50
        /**
         * Caps only the filler taken from POI scores; the priority items are never cut to fit it.
         */
        const val MAX_NUMBER_DISPLAYED_POIS = 6
    }
}
