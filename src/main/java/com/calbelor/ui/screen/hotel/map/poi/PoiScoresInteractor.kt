/*
 * Builds the POI view model for a hotel map screen from the hotel info and, when present, the
 * search params. Each hotel info emission is joined with the current search params, or with none
 * if that source completes empty, then converted. Scored POI categories become a map from score
 * item to nearby POIs. A separate primary list merges the hotel's filtered POIs, the search
 * destination and the city center, nearest first. Distances are formatted in the unit system read
 * from profile preferences at conversion time.
 */
package com.calbelor.ui.screen.hotel.map.poi

import com.calbelor.api.model.City
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoiScore
import com.calbelor.core.R
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.hotel.collectSeasonPoiCategories
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlin.math.roundToInt

@ScreenScope
class PoiScoresInteractor @Inject constructor(
    private val distanceFormatter: DistanceFormatter,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepository: HotelInfoRepository,
    private val profilePreferences: ProfilePreferences,
    private val strings: StringProvider
) {

    /**
     * The fallback inside switchIfEmpty is built eagerly, so a null-params view model is computed
     * for every hotel info emission even when search params exist.
     */
    fun viewModel(): Observable<PoiScoresViewModel> {
        return hotelInfoRepository.hotelInfo
            .flatMapSingle { hotelInfo ->
                hotelOffersRepository.searchParams
                    .map { searchParams ->
                        toViewModel(hotelInfo.hotel, searchParams)
                    }
                    .switchIfEmpty(
                        Single.just(toViewModel(hotelInfo.hotel, null))
                    )
            }
    }

    private fun toViewModel(hotel: Hotel, searchParams: SearchParams?): PoiScoresViewModel {
        // A missing poiScores or scores list yields an empty map rather than an error.
        val scores = hotel.poiScores?.scores.orEmpty()
        // Categories with no nearest POIs are dropped. Sorting uses the raw score, before toInt,
        // and toMap keeps that order, so map iteration runs from highest score down. Equal item
        // keys would keep the later value.
        val scoreViewModels = scores
            .asSequence()
            .filter { score ->
                score.nearestPois.isNotEmpty()
            }
            .sortedByDescending { score ->
                score.score
            }
            .map { poiScore ->
                HotelPoiScoreItemViewModel(
                    id = poiScore.id,
                    score = poiScore.score.toInt(),
                    title = poiScore.title
                ) to poiScore.toDistanceViewModels()
            }
            .toMap()
        return PoiScoresViewModel(
            primaryPois = nearestPois(hotel, searchParams),
            pois = scoreViewModels
        )
    }

    /**
     * Every entry carries its rounded distance so the added destination and city center can be
     * sorted alongside the hotel's own POIs. distinctBy runs after the ascending sort, so of
     * same-titled entries the nearest wins: a POI at 800 and a destination with the same title at
     * 300 leaves only the destination.
     */
    private fun nearestPois(hotel: Hotel, searchParams: SearchParams?): List<DistanceMapPoiItemViewModel> {
        return PoiUtils.filterPois(hotel, getSupportedCategories(hotel.city))
            .map { poi ->
                val distance = poi.coordinates.simpleDistanceTo(hotel.coordinates).roundToInt()
                DistanceMapPoiItemViewModel(
                    id = PoiUtils.poiUniqueKey(poi.category, poi.coordinates),
                    drawableId = PoiUtils.distancesPoiDrawableId(poi.category, hotel.city.id),
                    title = poi.title,
                    distance = distanceFormatter.formatShort(distance, profilePreferences.unitSystem.get()),
                    coordinates = poi.coordinates
                ) to distance
            }
            .toMutableList()
            .apply {
                // The destination entry is added only when search params exist and destinationPoi
                // accepts the destination type.
                searchParams?.let { params ->
                    destinationPoi(params.destinationData, hotel)
                        ?.let { add(it) }
                }
                // The city center is added unconditionally, so the primary list is never empty.
                add(cityCenterPoi(hotel))
            }
            .asSequence()
            .sortedBy { it.second }
            .map { it.first }
            .distinctBy { it.title }
            .toList()
    }

    /**
     * Its distance is the hotel's stored distanceToCenter rather than a value computed from
     * coordinates, yet it is sorted against computed distances.
     */
    private fun cityCenterPoi(hotel: Hotel): Pair<DistanceMapPoiItemViewModel, Int> {
        return DistanceMapPoiItemViewModel(
            id = PoiUtils.poiUniqueKey("city_center", hotel.city.centerCoordinates),
            drawableId = PoiUtils.distancesPoiDrawableId("city_center"),
            title = strings.getString(R.string.hl_city_center),
            distance = distanceFormatter.formatShort(hotel.distanceToCenter, profilePreferences.unitSystem.get()),
            coordinates = hotel.city.centerCoordinates
        ) to hotel.distanceToCenter
    }

    private fun destinationPoi(destinationData: DestinationData, hotel: Hotel): Pair<DistanceMapPoiItemViewModel, Int>? {
        // Only three destination types get a title. The hotel case applies only when the
        // destination is a different hotel from the one shown. Every other case returns null from
        // the whole function, so no entry is produced. The casts rely on each type matching its
        // subclass.
        val title = when {
            destinationData.type == DestinationType.MAP_POINT -> strings.getString(R.string.hl_pin_on_map)
            destinationData.type == DestinationType.HOTEL && hotel.id != (destinationData as DestinationData.Hotel).hotelId -> {
                (destinationData as DestinationData.Hotel).hotel.name
            }
            destinationData.type == DestinationType.LOCATION_POI -> {
                (destinationData as DestinationData.Poi).poiData.title
            }
            else -> return null
        }
        // This is the distance from the searched location to this hotel, rounded like the filtered
        // POIs.
        val distance = destinationData.location.simpleDistanceTo(hotel.coordinates).roundToInt()
        return DistanceMapPoiItemViewModel(
            id = PoiUtils.poiUniqueKey("search_location", destinationData.location),
            drawableId = PoiUtils.distancesPoiDrawableId("search_location"),
            title = title,
            distance = distanceFormatter.formatShort(distance, profilePreferences.unitSystem.get()),
            coordinates = destinationData.location
        ) to distance
    }

    private fun HotelPoiScore.toDistanceViewModels(): List<DistanceMapPoiItemViewModel> {
        // Duplicates are removed by title before sorting, so the first occurrence in source order
        // is kept, not necessarily the nearest.
        return nearestPois
            .asSequence()
            .distinctBy { it.title }
            .sortedBy { it.distance }
            .map { poi ->
                DistanceMapPoiItemViewModel(
                    id = PoiUtils.poiUniqueKey(id, poi.coordinates),
                    drawableId = PoiUtils.hotelPoiDrawableId(id),
                    title = poi.title,
                    distance = distanceFormatter.formatShort(poi.distance, profilePreferences.unitSystem.get()),
                    coordinates = poi.coordinates
                )
            }
            .toList()
    }

    private fun getSupportedCategories(city: City): Set<String> {
        // A fixed base set is extended with the city's seasonal categories, and the set union
        // drops repeats.
        return setOf(
            "airport",
            "metro_station",
            "stadium",
            "train_station",
            "city_center"
        ) + city.collectSeasonPoiCategories()
    }
}
