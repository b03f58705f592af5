/*
 * viewModel turns each search result from the repository into the picker's item list.
 * handleViewAction turns a tapped row into a result for the presenter, first writing the chosen
 * target into the shared Filters and Sort. Non-result states of the search stream are skipped, so
 * the list changes only when results arrive. A map-point row writes nothing and asks for the
 * location chooser instead.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.Sort
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewAction
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewActionResult
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The targets a distance can be measured to: the searched destination, a point on the map, the
 * user's location, then each kind of place the found hotels have a nearest point of. A chosen target goes to the
 * distance filter (from the filters) and to the distance sort (from the sort, or when the sort is
 * by distance already), as the location picker does.
 */
@FeatureScope
class DistanceTargetPickerInteractor @Inject constructor(
    private val openSource: DistanceTargetPickerOpenSource,
    private val searchRepository: SearchRepository,
    private val filters: Filters,
    private val sort: Sort,
    private val stringProvider: StringProvider
) {

    fun viewModel(): Observable<DistanceTargetPickerView.ViewModel> =
        searchRepository.searchStream
            .ofType(Search.Results::class.java)
            .map { results -> DistanceTargetPickerView.ViewModel(items(results)) }

    fun handleViewAction(action: ViewAction): ViewActionResult =
        when (action) {
            is ViewAction.OnSearchPointClick ->
                if (action.item.target is DistanceTarget.SingleLocation.MapPoint) {
                    ViewActionResult.OpenLocationChooser
                } else {
                    applyTarget(action.item.target)
                }
            is ViewAction.OnUserLocationClick -> applyTarget(DistanceTarget.SingleLocation.UserLocation(action.location))
            is ViewAction.OnPoiClick -> applyTarget(action.item.target)
        }

    private fun applyTarget(target: DistanceTarget): ViewActionResult {
        // Both checks can pass: when opened from the filters while the sort is already by
        // distance, the target goes to both the filter and the sort. When opened from the sort, it
        // goes to the sort only.
        if (openSource == DistanceTargetPickerOpenSource.FILTERS) {
            filters.distanceFilter.setParams(distanceTarget = target)
        }
        if (openSource == DistanceTargetPickerOpenSource.SORT || sort.type is Sort.Type.ByDistance) {
            sort.type = Sort.Type.ByDistance(target)
        }
        return ViewActionResult.BackToPreviousScreen
    }

    private fun items(results: Search.Results): List<DistanceTargetPickerItemModel> {
        val destination = results.initialData.searchParams.destinationData
        // The target from the distance filter's initial params, if any; it heads the destination
        // group.
        val destinationTarget = filters.distanceFilter.initialParams?.distanceTarget
        // Destination rows, in order: that initial target (omitted when null), a MapPoint at the
        // searched destination's location, then the user-location row.
        val destinationItems = listOfNotNull(destinationTarget).map { DistanceTargetPickerItemModel.DestinationPoint(it) } +
            DistanceTargetPickerItemModel.DestinationPoint(DistanceTarget.SingleLocation.MapPoint(destination.location)) +
            DistanceTargetPickerItemModel.UserLocation
        // Place kinds are the union of every hotel's nearestPoisByCategory keys, each listed once
        // in first-seen order, and a null cityId becomes 0. For example, hotels with keys {A, B}
        // and {B, C} give A, B, C.
        val poiItems = results.hotels
            .flatMap { it.hotel.nearestPoisByCategory.keys }
            .distinct()
            .map { DistanceTargetPickerItemModel.Poi(DistanceTarget.MultipleLocations(it), destination.cityId ?: 0) }
        // The places title is added only when there is at least one place kind, so no empty group
        // appears; the destination group is always present.
        return listOf(DistanceTargetPickerItemModel.GroupTitle(stringProvider.getString(R.string.hl_distance_target_destination))) +
            destinationItems +
            if (poiItems.isEmpty()) emptyList() else
                listOf(DistanceTargetPickerItemModel.GroupTitle(stringProvider.getString(R.string.hl_distance_target_places))) + poiItems
    }
}
