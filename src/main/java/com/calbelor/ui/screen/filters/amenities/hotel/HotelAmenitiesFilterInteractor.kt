/*
 * Builds the hotel amenities filter list and applies user toggles to the hotel amenity filters
 * taken from Filters. Each filter subtype is tied to a fixed integer constant. That constant is
 * the sort key, the key into titles and, as a string, the item id exchanged with the view.
 * viewModel rebuilds the whole list whenever the filters or the search stream emit. toggleItem
 * turns an id back into its filter and calls toggle on it.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.AccessibilityFilter
import com.calbelor.core.filters.filter.ChildrenCareFilter
import com.calbelor.core.filters.filter.FitnessFilter
import com.calbelor.core.filters.filter.HotelAmenityFilter
import com.calbelor.core.filters.filter.HotelAmenityFilters
import com.calbelor.core.filters.filter.LaundryFilter
import com.calbelor.core.filters.filter.ParkingFilter
import com.calbelor.core.filters.filter.PetsAllowedFilter
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.PrivateBeachFilter
import com.calbelor.core.filters.filter.RestaurantFilter
import com.calbelor.core.filters.filter.SpaFilter
import com.calbelor.core.filters.filter.TwentyFourHoursReceptionFilter
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.SearchRepository
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.SortedMap
import javax.inject.Inject

@ScreenScope
class HotelAmenitiesFilterInteractor @Inject constructor(
        filters: Filters,
        stringProvider: StringProvider,
        private val searchRepository: SearchRepository
) : HotelAmenitiesFilterContract.Interactor {

    /**
     * These constants fix both the list order and the item ids. titles and the when in
     * getHotelAmenityFiltersMap must each cover every one, or getValue throws.
     */
    private companion object {
        const val PARKING = 0
        const val RESTAURANT = 1
        const val POOL = 2
        const val PRIVATE_BEACH = 3
        const val SPA = 4
        const val FITNESS = 5
        const val PETS_ALLOWED = 6
        const val LAUNDRY = 7
        const val CHILD_CARE = 8
        const val ACCESSIBILITY = 9
        const val TWENTY_FOUR_HOURS_RECEPTION = 10
    }


    private val hotelAmenityFilters: HotelAmenityFilters = filters.hotelAmenityFilters

    /**
     * mapOf keeps insertion order, so the uninitialized list also follows constant order.
     */
    private val titles: Map<Int, String> = mapOf(
            PARKING to stringProvider.getString(R.string.hl_filter_parking),
            RESTAURANT to stringProvider.getString(R.string.hl_filter_restaurant),
            POOL to stringProvider.getString(R.string.hl_filter_pool),
            PRIVATE_BEACH to stringProvider.getString(R.string.hl_filter_private_beach),
            SPA to stringProvider.getString(R.string.hl_filter_spa),
            FITNESS to stringProvider.getString(R.string.hl_filter_fitness),
            PETS_ALLOWED to stringProvider.getString(R.string.hl_filter_pets),
            LAUNDRY to stringProvider.getString(R.string.hl_filter_laundry),
            CHILD_CARE to stringProvider.getString(R.string.hl_care_for_children),
            ACCESSIBILITY to stringProvider.getString(R.string.hl_filter_accessibility),
            TWENTY_FOUR_HOURS_RECEPTION to stringProvider.getString(R.string.hl_filter_noctidial_reception)
    )

    /**
     * Keys each available filter by its constant and sorts by key. For example, available [Pool,
     * Parking] yields {0=Parking, 2=Pool}. The when is used as an expression, so it must be
     * exhaustive over the filter types. If two filters of the same type are available, toMap keeps
     * the later one.
     */
    private fun getHotelAmenityFiltersMap(): SortedMap<Int, HotelAmenityFilter> {
        return hotelAmenityFilters.availableFilters().map { filter ->
            when (filter) {
                is ParkingFilter -> PARKING to filter
                is RestaurantFilter -> RESTAURANT to filter
                is PoolFilter -> POOL to filter
                is PrivateBeachFilter -> PRIVATE_BEACH to filter
                is SpaFilter -> SPA to filter
                is FitnessFilter -> FITNESS to filter
                is PetsAllowedFilter -> PETS_ALLOWED to filter
                is LaundryFilter -> LAUNDRY to filter
                is ChildrenCareFilter -> CHILD_CARE to filter
                is AccessibilityFilter -> ACCESSIBILITY to filter
                is TwentyFourHoursReceptionFilter -> TWENTY_FOUR_HOURS_RECEPTION to filter
            }
        }.toMap().toSortedMap()
    }

    /**
     * combineLatest waits until both sources have emitted once, then rebuilds on every emission
     * from either. The search value is unused and only triggers a rebuild. The lambda's
     * hotelAmenityFilters is the emitted value, shadowing the field, and its state picks which
     * builder runs.
     */
    override fun viewModel(): Observable<HotelAmenitiesFilterViewModel> {
        return Observable.combineLatest(
                hotelAmenityFilters.observe(),
                searchRepository.searchStream,
                BiFunction { hotelAmenityFilters, search ->
                    if (hotelAmenityFilters.state == Filter.State.AVAILABLE) createInitializedViewModel() else createNotInitializedViewModel()
                }
        )
    }

    /**
     * Items come only from the available filters, with checked mirroring isEnabled. Here state is
     * read from the field, not from the emitted value.
     */
    private fun createInitializedViewModel(): HotelAmenitiesFilterViewModel = HotelAmenitiesFilterViewModel(
            hotelAmenityFilters = getHotelAmenityFiltersMap().map { (id, hotelAmenityFilter) ->
                HotelAmenitiesFilterViewModel.Item(
                        id = id.toString(),
                        text = titles.getValue(id),
                        checked = hotelAmenityFilter.isEnabled
                )
            },
            state = if (hotelAmenityFilters.state == Filter.State.AVAILABLE)
                HotelAmenitiesFilterViewModel.State.ENABLED else HotelAmenitiesFilterViewModel.State.DISABLED
    )

    /**
     * Lists all eleven titles unchecked, so the view has rows before the filters become available.
     */
    private fun createNotInitializedViewModel(): HotelAmenitiesFilterViewModel = HotelAmenitiesFilterViewModel(
            hotelAmenityFilters = titles.map { (id, title) ->
                HotelAmenitiesFilterViewModel.Item(
                        id = id.toString(),
                        text = title,
                        checked = false
                )
            },
            state = if (hotelAmenityFilters.state == Filter.State.AVAILABLE)
                HotelAmenitiesFilterViewModel.State.ENABLED else HotelAmenitiesFilterViewModel.State.DISABLED
    )

    /**
     * Reads the available filters afresh on each call; for example, "2" toggles the pool filter. A
     * non-numeric id throws NumberFormatException, and an id with no available filter throws
     * NoSuchElementException.
     */
    override fun toggleItem(item: String) {
        getHotelAmenityFiltersMap().getValue(item.toInt()).toggle()
    }
}
