/*
 * Builds the map model for one hotel screen and publishes it, together with the selected POI zone,
 * through relays that the view layer can observe. startMapDataObserving combines the hotel info
 * with the current selection. On each emission it asks the offers repository for search params and
 * assembles markers for the hotel itself, category and score POIs, the search destination, the
 * city center and the point behind an active distance sort or filter. Markers with the same key
 * are collapsed, keeping the first, so the order of collection decides which one survives.
 * Selections come back through onItemSelect, which triggers a rebuild, and reset drops the
 * subscriptions until observing is started again.
 */
package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoi
import com.calbelor.api.model.Poi
import com.calbelor.api.model.PoiZone
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.hotel.collectSeasonPoiCategories
import com.calbelor.ui.screen.hotel.map.poi.DistanceMapPoiItemViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.addNotNull
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.roundToInt

@ScreenScope
class HotelMapInteractor @Inject constructor(
    mapInitialData: HotelMapComponent.InitialData,
    private val initialData: HotelScreenInitialData,
    private val distanceFormatter: DistanceFormatter,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepo: HotelInfoRepository,
    private val poiZoneSelectorInteractor: PoiZoneSelectorInteractor,
    private val profilePreferences: ProfilePreferences,
    private val strings: StringProvider
) {

    /**
     * clear() rather than dispose() keeps the container usable, so startMapDataObserving can
     * subscribe again after reset.
     */
    private val disposables = CompositeDisposable()

    /**
     * Replays the latest model to new subscribers; onItemSelect(DistanceMapPoiItemViewModel) also
     * reads its current value.
     */
    val mapViewModel = BehaviorRelay.create<HotelMapViewModel>()

    val poiZoneViewModel = BehaviorRelay.create<PoiZone>()

    /**
     * Seeded with the initial selection so combineLatest can emit as soon as the first hotel info
     * arrives.
     */
    private val selectedItemStream = BehaviorRelay.createDefault(mapInitialData.selectedItem)

    /**
     * Calling this twice without reset adds a second pair of subscriptions, so every model would
     * be published twice.
     */
    fun startMapDataObserving() {
        // Falls back to a model without search params when there are none
        val hotelMapObservable = Observables.combineLatest(hotelInfoRepo.hotelInfo, selectedItemStream)
            .flatMapSingle { (hotelInfo, selectedItem) ->
                hotelOffersRepository.searchParams
                    .map { searchParams -> toMapViewModel(hotelInfo.hotel, searchParams, selectedItem) }
                    .switchIfEmpty(Single.just(toMapViewModel(hotelInfo.hotel, null, selectedItem)))
            }

        // After an error the stream terminates and no further models are published until observing
        // is restarted.
        hotelMapObservable
            .subscribeBy(
                onError = { Timber.d(it, "Something wrong with building hotel map model") },
                onNext = mapViewModel::accept
            )
            .addTo(disposables)

        // Zone selection is forwarded as is and does not depend on the hotel model.
        poiZoneSelectorInteractor.selectedPoiZone()
            .subscribeBy(onError = Timber::w, onNext = poiZoneViewModel::accept)
            .addTo(disposables)
    }

    /**
     * The last flag is true only for a MAP_POINT destination, and a null searchParams gives false.
     */
    private fun toMapViewModel(
        hotel: Hotel,
        searchParams: SearchParams?,
        selectedItem: HotelMapView.SelectedItem
    ) = HotelMapViewModel(
        hotel.name,
        hotel.coordinates,
        collectMapMarkers(hotel, searchParams),
        selectedItem,
        searchParams?.destinationData?.type == DestinationType.MAP_POINT
    )

    private fun collectMapMarkers(hotel: Hotel, searchParams: SearchParams?): List<HotelMapView.MapItem> {
        val items = mutableListOf<HotelMapView.MapItem>()
        // Added first so the current hotel wins over any later marker with the same key in
        // distinctBy.
        items.add(toMapItem(hotel))
        items.addAll(collectPoiMarkers(hotel, searchParams))
        if (searchParams != null) {
            // destinationMarker returns null for destination types it does not show, and
            // addNotNull skips that case.
            items.addNotNull(destinationMarker(searchParams.destinationData, hotel))
        }
        items.add(cityCenterPoiMarker(hotel))
        // Added last, so it is dropped if an earlier marker, such as the same category POI,
        // already has its key.
        selectedFilteringPointMarker(hotel)?.let(items::add)
        return items.distinctBy(HotelMapView.MapItem::key)
    }

    private fun toMapItem(hotel: Hotel): HotelMapView.MapItem = HotelMapView.MapItem.CurrentHotel(
        title = hotel.name,
        coordinates = hotel.coordinates,
        data = hotel
    )

    private fun collectPoiMarkers(hotel: Hotel, searchParams: SearchParams?): List<HotelMapView.MapItem> {
        // Keeps only POIs whose category is in the supported set, which includes the city's
        // seasonal categories.
        val mapPoiMarkers = PoiUtils.filterPois(hotel, getSupportedPoiCategories(hotel.city))
            .asSequence()
            .map { poi -> poiMarker(poi, hotel) }

        // Nearest pois located at the search destination are skipped
        val hotelPois = (hotel.poiScores?.scores ?: emptyList())
            .filter { score -> score.id in getSupportedPoiScores() }
            .flatMap { score -> score.nearestPois
                .run {
                    if (searchParams != null) {
                        // Relies on exact Coordinates equality, so a POI that is slightly offset
                        // from the destination still gets a marker.
                        filter { poi -> poi.coordinates != searchParams.destinationData.location }
                    } else {
                        this
                    }
                }.map { poi -> hotelPoiMarker(hotel, poi, score.id) }
            }
            .asIterable()

        // The lazy category sequence is only evaluated here, when it is joined with the score
        // POIs.
        return (mapPoiMarkers + hotelPois).toList()
    }

    private fun poiMarker(poi: Poi, hotel: Hotel): HotelMapView.MapItem {
        // Straight-line distance rounded to whole units. The unit-system preference is read again
        // on every call.
        val distanceToHotel = poi.coordinates.simpleDistanceTo(hotel.coordinates).roundToInt()
        val distanceText = distanceFormatter.formatShort(distanceToHotel, profilePreferences.unitSystem.get())

        return HotelMapView.MapItem.Poi(
            title = poi.title,
            coordinates = poi.coordinates,
            id = poi.category,
            subtitle = strings.getString(PoiUtils.categoryName(poi.category)),
            distance = distanceText,
            cityId = hotel.city.id
        )
    }

    // subtitle is the title of the hotel's poi score with the given id
    private fun hotelPoiMarker(hotel: Hotel, poi: HotelPoi, scoreId: String): HotelMapView.MapItem {
        // Only reached for scores taken from a non-null poiScores, so the check holds. With
        // duplicate ids, the first score's title is used.
        val pointScoreTitle = checkNotNull(hotel.poiScores).scores.first { it.id == scoreId }.title
        // Uses the distance stored on the HotelPoi instead of computing it from coordinates as
        // poiMarker does.
        val distanceText = distanceFormatter.formatShort(poi.distance, profilePreferences.unitSystem.get())

        return HotelMapView.MapItem.Poi(
            title = poi.title,
            coordinates = poi.coordinates,
            id = scoreId,
            subtitle = pointScoreTitle,
            distance = distanceText
        )
    }

    private fun destinationMarker(destinationData: DestinationData, hotel: Hotel): HotelMapView.MapItem? {
        // A destination that is this same hotel gets no marker, because the CurrentHotel marker
        // already shows it. Other hotels use their name and location POIs use their title.
        val title = when {
            destinationData.type == DestinationType.MAP_POINT ->
                strings.getString(R.string.hl_pin_on_map)
            destinationData.type == DestinationType.HOTEL &&
                hotel.id != (destinationData as DestinationData.Hotel).hotelId ->
                (destinationData as DestinationData.Hotel).hotel.name
            destinationData.type == DestinationType.LOCATION_POI ->
                (destinationData as DestinationData.Poi).poiData.title
            else -> return null
        }
        // Distance is measured from the destination's location to the hotel, as in poiMarker.
        val distanceText = distanceFormatter.formatShort(
            destinationData.location.simpleDistanceTo(hotel.coordinates).roundToInt(),
            profilePreferences.unitSystem.get()
        )

        return HotelMapView.MapItem.Poi(
            title,
            destinationData.location,
            2.0F,
            "search_location",
            strings.getString(R.string.hl_poi_search_point),
            distanceText
        )
    }

    private fun cityCenterPoiMarker(hotel: Hotel): HotelMapView.MapItem {
        // Takes the precomputed hotel.distanceToCenter instead of measuring to
        // city.centerCoordinates.
        val distanceText = distanceFormatter.formatShort(hotel.distanceToCenter, profilePreferences.unitSystem.get())

        return HotelMapView.MapItem.Poi(
            hotel.city.name,
            hotel.city.centerCoordinates,
            1.0F,
            "city_center",
            strings.getString(R.string.hl_poi_city_center),
            distanceText
        )
    }

    /**
     * Three fixed transport categories plus whatever seasonal categories the city contributes.
     */
    private fun getSupportedPoiCategories(city: City): Set<String> =
        setOf("airport", "metro_station", "train_station") + city.collectSeasonPoiCategories()

    /**
     * Only score ids in this set produce markers; any other score in poiScores is ignored.
     */
    private fun getSupportedPoiScores() =
        setOf("eating", "nightlife", "shopping", "sightseeing")

    fun onItemSelect(selectedItem: HotelMapView.SelectedItem) {
        // Each selection re-emits combineLatest and rebuilds the whole model, including the
        // search-params lookup.
        selectedItemStream.accept(selectedItem)
    }

    fun onItemSelect(item: DistanceMapPoiItemViewModel) {
        // Does nothing until the first model has been published.
        val value = mapViewModel.value ?: return
        // The item's id is matched against marker keys; an unknown id leaves the selection
        // unchanged.
        value.mapItems.firstOrNull { it.key == item.id }?.let {
            onItemSelect(HotelMapView.SelectedItem.Item(it))
        }
    }

    private fun selectedFilteringPointMarker(hotel: Hotel): HotelMapView.MapItem? {
        // Null when neither a distance sort nor a distance filter is active, so no extra marker is
        // added.
        val activePoint = filtersRepository.getActiveSortOrFilterDistanceTarget() ?: return null

        val source = initialData.source
        // Only hotels opened from search results show the filtering point.
        if (source !is HotelSource.Results) return null

        return when (activePoint) {
            is DistanceTarget.SingleLocation.Poi -> {
                poiMarker(activePoint.poi, hotel)
            }
            is DistanceTarget.SingleLocation.UserLocation -> {
                locationMarker(hotel, activePoint.location)
            }
            is DistanceTarget.MultipleLocations -> {
                // For several locations, the hotel's nearest POI of that category is shown; the
                // marker is omitted if the hotel has none.
                hotel.nearestPoisByCategory[activePoint.category]?.let {
                    poiMarker(it.first, hotel)
                }
            }
            else -> null
        }
    }

    private fun locationMarker(hotel: Hotel, location: Coordinates?): HotelMapView.MapItem? {
        // A user location target without coordinates yields no marker.
        return location?.let {
            val distanceText = distanceFormatter.formatShort(
                location.simpleDistanceTo(hotel.coordinates).roundToInt(),
                profilePreferences.unitSystem.get()
            )

            HotelMapView.MapItem.Poi(
                title = strings.getString(R.string.hl_poi_my_location),
                coordinates = location,
                id = "my_location",
                subtitle = strings.getString(R.string.hl_poi_current_location),
                distance = distanceText
            )
        }
    }

    fun reset() {
        // The relays keep their last values, so a new subscriber still receives the last model and
        // zone after reset.
        disposables.clear()
    }
}
