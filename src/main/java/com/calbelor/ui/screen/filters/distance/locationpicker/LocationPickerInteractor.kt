/*
 * Turns search results and map camera events into a merged stream of view models for a location
 * picker, and writes the picked point back into the distance filter and sort. Hotels passing every
 * filter except distance are put in a quad tree, rebuilt whenever that list changes. Each camera
 * change clusters the tree into one marker per cluster, counts hotels inside the drawn circle and
 * relabels the radius. The quad tree is filled only as a side effect of `filteredResults`, and
 * only `hotelsCountModel` subscribes to that stream, so map items need that subscription to be
 * active.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewAction
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewAction.OnCameraChange
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewAction.OnCameraMove
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewModel
import com.calbelor.utils.DistanceFormatter
import com.calbelor.utils.kotlin.simpleDistanceTo
import com.calbelor.utils.kotlin.toBoundsWithRadius
import com.calbelor.utils.kotlin.toCoordinates
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.clustering.algorithm.SpacePartitioningAlgorithm
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlin.math.roundToInt

@FeatureScope
class LocationPickerInteractor @Inject constructor(
    private val openSource: LocationPickerOpenSource,
    private val searchRepository: SearchRepository,
    private val distanceFormatter: DistanceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val filters: Filters,
    private val sort: Sort,
) {

    /**
     * Holds one `MapItem` per filtered hotel; `buildQuadTree` writes it and `mapItemsModel` reads
     * it.
     */
    private val quadTree: QuadTree<LocationPickerView.MapItem> = QuadTree(QUAD_TREE_BUCKET_CAPACITY)
    private val clusteringAlgorithm: SpacePartitioningAlgorithm<LocationPickerView.MapItem> =
        SpacePartitioningAlgorithm(MIN_CLUSTER_SIZE)
    /**
     * The distance filter is left out so that the list and count do not depend on the circle
     * currently being edited.
     */
    private val filteredResults: Observable<List<GodHotel>> = searchRepository.searchStream
        .ofType(Search.Results::class.java)
        .map { searchResult ->
            searchResult.hotels.applyFilters(filters.items.minus(filters.distanceFilter))
        }.let {
            // Rebuild the quad tree only when the filtered hotel list changes
            val lastValue = AtomicReference<List<GodHotel>>()
            // Lists are compared with `equals`, so a re-emitted result with the same hotels in the
            // same order skips the rebuild.
            it.doOnNext { item ->
                if (lastValue.get() == null || lastValue.get() != item) {
                    buildQuadTree(item)
                    lastValue.lazySet(item)
                }
            }
        }

    /**
     * Each source emits its own `ViewModel` subtype, and the view tells them apart by type;
     * `cameraPositionModel` emits only once.
     */
    fun viewModel(
        cameraChanges: Observable<ViewAction.OnCameraChange>,
        cameraMoves: Observable<ViewAction.OnCameraMove>
    ): Observable<ViewModel> {
        return Observable.merge(
            mapItemsModel(cameraChanges),
            radiusLabelModel(cameraChanges, cameraMoves),
            hotelsCountModel(cameraChanges),
            cameraPositionModel()
        )
    }

    /**
     * The radius is stored only when the picker was opened from filters; from sort, only the point
     * is kept. Sort switches to this point when opened from sort or when it was already sorting by
     * distance.
     */
    fun applyDistanceFilter(location: LatLng, distance: Double) {
        val target = DistanceTarget.SingleLocation.MapPoint(location.toCoordinates())
        filters.distanceFilter.setParams(
            distanceTarget = target,
            distance = distance.takeIf { openSource == LocationPickerOpenSource.FILTERS }
        )
        if (openSource == LocationPickerOpenSource.SORT || sort.type is Sort.Type.ByDistance) {
            sort.type = Sort.Type.ByDistance(target)
        }
    }

    /**
     * The zoom is truncated, so 12.7 clusters as 12.0. Each cluster shows its cheapest item, and a
     * null price counts as `Double.MAX_VALUE`, so priced items win; an all-unpriced cluster still
     * shows its first item.
     */
    private fun mapItemsModel(cameraChanges: Observable<ViewAction.OnCameraChange>) =
        cameraChanges.map { cameraChange ->
            clusteringAlgorithm.cluster(quadTree, cameraChange.bounds, cameraChange.zoom.toInt().toFloat())
                .mapNotNull { cluster -> cluster.items.minByOrNull { it.price ?: Double.MAX_VALUE } }
                .let(ViewModel::MapItems)
        }

    /**
     * Emits only after both streams have produced a value, then recounts on either. Hotels exactly
     * on the radius are excluded because the comparison is strict.
     */
    private fun hotelsCountModel(cameraChanges: Observable<OnCameraChange>) =
        Observables.combineLatest(
            cameraChanges,
            filteredResults,
        ) { cameraChange, hotels ->
            hotels.filter { hotel ->
                simpleDistanceTo(hotel.hotel.coordinates, cameraChange.bounds.center) < cameraChange.circleRadius
            }.count()
                .let(ViewModel::FilteredHotelsCount)
        }

    /**
     * Read once at subscription. An existing single-location target with a radius sets the camera;
     * otherwise it centres on the search destination with 5000 m. `checkNotNull` throws if no
     * search is present.
     */
    private fun cameraPositionModel(): Observable<ViewModel.CameraPosition> {
        val target = filters.distanceFilter.params?.distanceTarget
        val distance = filters.distanceFilter.params?.distance
        return if (target is DistanceTarget.SingleLocation && distance != null) {
            Observable.just(
                ViewModel.CameraPosition(
                    bounds = target.location.toLatLng().toBoundsWithRadius(distance)
                )
            )
        } else {
            val destination = checkNotNull(searchRepository.searchStream.value)
                .initialData.searchParams.destinationData.location.toLatLng()
            Observable.just(
                ViewModel.CameraPosition(
                    bounds = destination.toBoundsWithRadius(DEFAULT_RADIUS_IN_METERS)
                )
            )
        }
    }

    /**
     * Both moves and settled changes relabel, so the text follows the drag live; 1234.6 m is
     * rounded to 1235.
     */
    private fun radiusLabelModel(
        cameraChanges: Observable<OnCameraChange>,
        cameraMoves: Observable<OnCameraMove>
    ) = Observable.merge(
        cameraChanges.map { it.circleRadius },
        cameraMoves.map { it.circleRadius }
    ).map { radius ->
        ViewModel.RadiusLabel(
            text = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                distanceInMeters = radius.roundToInt(),
                unitSystem = profilePreferences.unitSystem.get(),
            )
        )
    }

    /**
     * Clearing first makes the tree mirror exactly the latest list, with no leftovers from earlier
     * results.
     */
    private fun buildQuadTree(hotels: List<GodHotel>) {
        quadTree.clear()
        hotels.forEach { hotel ->
            quadTree.insert(hotel.toMapItem())
        }
    }

    /**
     * `price` is null when the hotel has no minimum-price offer.
     */
    private fun GodHotel.toMapItem() = LocationPickerView.MapItem(
        position = hotel.coordinates.toLatLng(),
        price = minPriceOffer?.price,
    )

    private companion object {
        const val DEFAULT_RADIUS_IN_METERS = 5000.0
        // At most 4 items per quad-tree node before it splits.
        const val QUAD_TREE_BUCKET_CAPACITY = 4
        const val MIN_CLUSTER_SIZE = 1
    }
}
