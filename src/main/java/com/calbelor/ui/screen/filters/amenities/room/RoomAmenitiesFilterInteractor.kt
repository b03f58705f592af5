/*
 * Turns the room-amenity filter group and the search stream into a checkbox-list view model, and
 * applies checkbox taps back onto the filters. Each amenity has a fixed integer id from the
 * companion constants. That id keys the title map, sets the item order and goes to the view as a
 * string, so toggleItem can find the same filter again. Until results exist and the group is
 * available, a placeholder list without bed types is shown, with every item unchecked and the list
 * either loading or disabled.
 */
package com.calbelor.ui.screen.filters.amenities.room

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.AirConditioningFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.HairdryerFilter
import com.calbelor.core.filters.filter.PrivateBathroomFilter
import com.calbelor.core.filters.filter.PrivatePoolFilter
import com.calbelor.core.filters.filter.RoomAmenityFilter
import com.calbelor.core.filters.filter.SafeFilter
import com.calbelor.core.filters.filter.SmokingAllowedFilter
import com.calbelor.core.filters.filter.TvFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.core.filters.filter.ViewFilter
import com.calbelor.core.filters.filter.WiFiFilter
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.SortedMap
import javax.inject.Inject

@ScreenScope
class RoomAmenitiesFilterInteractor @Inject constructor(
        filters: Filters,
        stringProvider: StringProvider,
        private val searchRepository: SearchRepository
) : RoomAmenitiesFilterContract.Interactor {

    private val roomAmenityFilters = filters.roomAmenityFilters

    /**
     * Titles keyed by amenity id. getValue in createInitializedViewModel needs a title for every
     * id that getRoomAmenityFiltersMap can produce, and all eleven ids have one. Insertion order
     * runs 0 to 10, so the placeholder list keeps the same order as the sorted, initialized one.
     */
    private val titles = mapOf(
            PRIVATE_BATHROOM to stringProvider.getString(R.string.hl_filter_private_bathroom),
            BED_TYPE_DOUBLE to stringProvider.getString(R.string.hl_filter_bed_type_double),
            BED_TYPE_TWIN to stringProvider.getString(R.string.hl_filter_bed_type_twin),
            PRIVATE_POOL to stringProvider.getString(R.string.hl_filter_private_pool),
            WIFI to stringProvider.getString(R.string.hl_hotel_room_option_wifi),
            AIR_CONDITIONING to stringProvider.getString(R.string.hl_filter_condition),
            HAIRDRYER to stringProvider.getString(R.string.hl_filter_hairdyer),
            TV to stringProvider.getString(R.string.hl_filter_tv),
            VIEW to stringProvider.getString(R.string.hl_filter_view),
            SAFE to stringProvider.getString(R.string.hl_filter_safe),
            SMOKING_ALLOWED to stringProvider.getString(R.string.hl_filter_smoking)
    )

    override fun viewModel(): Observable<RoomAmenitiesFilterViewModel> {
        // combineLatest emits nothing until both sources have emitted once. After that it rebuilds
        // the whole view model whenever either source emits.
        return Observables.combineLatest(
                roomAmenityFilters.observe(),
                searchRepository.searchStream
        ) { filterGroup, searchResult ->
            if (searchResult is Search.Results &&
                    filterGroup.state == Filter.State.AVAILABLE
            ) {
                // Checked states come from the live filters, and only amenities the group reports
                // as available are listed.
                createInitializedViewModel()
            } else {
                createNotInitializedViewModel(searchResult)
            }
        }
    }

    private fun createInitializedViewModel(): RoomAmenitiesFilterViewModel {
        return RoomAmenitiesFilterViewModel(
                items = getRoomAmenityFiltersMap().map { (id, filter) ->
                    RoomAmenitiesFilterViewModel.Item(
                            id = id.toString(),
                            title = titles.getValue(id),
                            isChecked = filter.isEnabled
                        )
                },
                state = RoomAmenitiesFilterViewModel.State.ENABLED
        )
    }

    private fun createNotInitializedViewModel(
            searchResult: Search
    ): RoomAmenitiesFilterViewModel {
        // Bed type options are only listed once the filters are available
        val visibleFilters = titles.filterKeys { it != BED_TYPE_DOUBLE && it != BED_TYPE_TWIN }
        // Every item is unchecked here. The state is LOADING only while a non-final Results is
        // present. A final Results with an unavailable group, or any search that is not Results,
        // gives DISABLED.
        return RoomAmenitiesFilterViewModel(
                items = visibleFilters.map { (id, title) ->
                    RoomAmenitiesFilterViewModel.Item(
                            id = id.toString(),
                            title = title,
                            isChecked = false
                        )
                },
                state = if (searchResult is Search.Results && !searchResult.isFinal) {
                    RoomAmenitiesFilterViewModel.State.LOADING
                } else {
                    RoomAmenitiesFilterViewModel.State.DISABLED
                }
        )
    }

    override fun toggleItem(item: String) {
        // Parses back the id string made in createInitializedViewModel. A non-numeric string
        // throws NumberFormatException. An id whose filter is not currently in availableFilters
        // throws NoSuchElementException.
        getRoomAmenityFiltersMap().getValue(item.toInt()).toggle()
    }

    private fun getRoomAmenityFiltersMap(): SortedMap<Int, RoomAmenityFilter> {
        // Maps each available filter to its id by runtime type, then sorts by id, e.g. WiFi (4)
        // comes before AirConditioning (5). The when has no else branch, so it compiles only while
        // these branches cover every RoomAmenityFilter subtype. A new subtype needs a branch, an
        // id and a title. If two filters mapped to the same id, associate would keep the later
        // one.
        return roomAmenityFilters.availableFilters()
                .map { filter ->
                    when (filter) {
                        is AirConditioningFilter -> AIR_CONDITIONING to filter
                        is HairdryerFilter -> HAIRDRYER to filter
                        is PrivateBathroomFilter -> PRIVATE_BATHROOM to filter
                        is DoubleBedFilter -> BED_TYPE_DOUBLE to filter
                        is TwinBedsFilter -> BED_TYPE_TWIN to filter
                        is PrivatePoolFilter -> PRIVATE_POOL to filter
                        is SafeFilter -> SAFE to filter
                        is SmokingAllowedFilter -> SMOKING_ALLOWED to filter
                        is TvFilter -> TV to filter
                        is ViewFilter -> VIEW to filter
                        is WiFiFilter -> WIFI to filter
                    }
                }
                .associate { it }
                .toSortedMap()
    }

    /**
     * Ids must stay distinct because they set the display order and are the item ids sent to the
     * view.
     */
    private companion object {
        const val PRIVATE_BATHROOM = 0
        const val BED_TYPE_DOUBLE = 1
        const val BED_TYPE_TWIN = 2
        const val PRIVATE_POOL = 3
        const val WIFI = 4
        const val AIR_CONDITIONING = 5
        const val HAIRDRYER = 6
        const val TV = 7
        const val VIEW = 8
        const val SAFE = 9
        const val SMOKING_ALLOWED = 10
    }
}
