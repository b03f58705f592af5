/*
 * Turns the core filter and sort state into the filters screen's view model stream, and carries
 * out the screen's reset and restore actions. viewModel() merges three sources: a one-shot row
 * list, a hotel count driven by the repository's filtered stream, and reset flags recomputed
 * whenever filters or sort change. The row list is computed at subscription and never refreshed,
 * so a row whose filter becomes available later appears only on a new subscription.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

class FiltersInteractor @Inject constructor(
    private val buildInfo: BuildInfo,
    private val deviceInfo: DeviceInfo,
    private val filters: Filters,
    private val filtersRepository: FiltersRepository,
    private val searchRepository: SearchRepository,
    private val sort: Sort,
    private val stringProvider: StringProvider
) {

    /**
     * The rows once, then the hotel counts and the reset state after every filter or sort change.
     */
    fun viewModel(): Observable<FiltersViewModel> =
        Observable.merge(content(), filtersResult(), filtersState())

    fun resetFilters() {
        filters.reset()
    }

    fun resetSort() {
        sort.reset()
    }

    fun restoreFiltersFromPreviousSearchSnapshot() {
        filtersRepository.restoreFiltersFromPreviousSearchSnapshot()
    }

    /**
     * fromCallable defers items() until subscription, emits a single Content and completes. It
     * therefore contributes exactly one emission to the merge.
     */
    private fun content(): Observable<FiltersViewModel> =
        Observable.fromCallable { FiltersViewModel.Content(items()) }

    /**
     * Row order is fixed: the restore row when possible, then sort, then each available filter in
     * the order below.
     */
    private fun items(): List<FiltersItemModel> {
        val items = mutableListOf<FiltersItemModel>()
        if (filtersRepository.canFiltersBeRestoredFromPreviousSearchSnapshot()) {
            items.add(FiltersItemModel.RestoreFilters)
        }
        // The sort row is always added, so the list is never empty even when no filter is
        // available.
        items.add(FiltersItemModel.SortItem)
        with(filters) {
            items.addIfAvailable(priceFilter, FiltersItemModel.PriceFilter)
            items.addIfAvailable(ratingFilter, FiltersItemModel.RatingFilter)
            items.addIfAvailable(reviewsCountFilter, FiltersItemModel.ReviewsCountFilter)
            items.addIfAvailable(distanceFilter, FiltersItemModel.DistanceFilter)
            items.addIfAvailable(starRatingFilters, FiltersItemModel.StarRatingFilter)
            items.addIfAvailable(hotelNameFilter, FiltersItemModel.HotelNameFilter)
            items.addIfAvailable(districtFilters, FiltersItemModel.DistrictsFilter)
            items.addIfAvailable(chainFilters, FiltersItemModel.ChainsFilter)
            items.addIfAvailable(agencyFilters, FiltersItemModel.AgenciesFilter)
            // Property types and meals/payment each combine two filters into one row, which is
            // shown if either filter is available.
            if (propertyTypeLiveFilters.isAvailable() || propertyTypeFinalFilters.isAvailable()) {
                items.add(FiltersItemModel.PropertyTypesFilter)
            }
            if (mealsFilters.isAvailable() || paymentFilters.isAvailable()) {
                items.add(FiltersItemModel.MealsPaymentFilter)
            }
            items.addIfAvailable(vibeFilters, FiltersItemModel.VibeFilter)
            items.addIfAvailable(hotelAmenityFilters, FiltersItemModel.HotelAmenitiesFilter)
            items.addIfAvailable(roomAmenityFilters, FiltersItemModel.RoomAmenitiesFilter)
            items.addIfAvailable(userLanguageFilter, FiltersItemModel.UserLanguageFilter)
        }
        return items
    }

    /**
     * Only AVAILABLE counts; every other state hides the row.
     */
    private fun Filter<*>.isAvailable() = state == Filter.State.AVAILABLE

    private fun MutableList<FiltersItemModel>.addIfAvailable(filter: Filter<*>, item: FiltersItemModel) {
        if (filter.isAvailable()) add(item)
    }

    /**
     * Emits once for each filtered-and-sorted list the repository publishes.
     */
    private fun filtersResult(): Observable<FiltersViewModel> =
        filtersRepository.filteredAndSortedHotelsStream.map { hotels ->
            if (filters.state == Filter.State.NOT_AVAILABLE) {
                FiltersViewModel.FiltersResult.FiltersNotAvailable
            } else {
                val search = searchRepository.searchStream.value
                // The total comes from the current search when it holds Search.Results. For
                // example, 40 results with 12 passing the filters give FilteredHotelsCount(12,
                // 40). With no value or another kind of search, the filtered size is used for
                // both, giving 12 of 12.
                val numHotels = (search as? Search.Results)?.hotels?.size ?: hotels.size
                FiltersViewModel.FiltersResult.FilteredHotelsCount(hotels.size, numHotels)
            }
        }

    /**
     * combineLatest emits nothing until both filters and sort type have emitted once. After that
     * it re-reads isEnabled and inInitialState on every change and ignores the emitted values.
     * Filters count as initial when no filter is enabled.
     */
    private fun filtersState(): Observable<FiltersViewModel> =
        Observable.combineLatest(
            filters.observe(),
            sort.observeSortType(),
            { _, _ -> FiltersViewModel.FiltersState(!filters.isEnabled, sort.inInitialState()) }
        )
}
