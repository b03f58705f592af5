/*
 * Builds the districts multi-choice model from the core DistrictFilters group and writes taps back
 * to it. Each emission of the group is mapped anew into a full item list. Only a group in the
 * AVAILABLE state yields items; any other state gives NotInitialized.
 */
package com.calbelor.ui.screen.filters.districts

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.DistrictFilters
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The districts of the current results as a multi-choice list, sorted by name; a tap enables or
 * disables the district's core filter, so the results follow.
 */
class DistrictsFilterInteractor @Inject constructor(
    filters: Filters,
    searchRepository: SearchRepository,
    filtersInteractor: FiltersInteractor,
    stringProvider: StringProvider
) : DistrictsFilterContract.Interactor {

    private val districtFilters: DistrictFilters = filters.districtFilters

    override val viewModel: Observable<MultiChoiceFilterModel> =
        districtFilters.observe().map { group ->
            if (group.state == Filter.State.AVAILABLE) {
                // Sorting uses plain String comparison of names, so uppercase letters sort before
                // lowercase ones.
                MultiChoiceFilterModel.Initialized(
                    group.availableFilters()
                        .sortedBy { it.district.name }
                        .map { MultiChoiceFilterModel.Item(it.tag, it.district.name, it.isEnabled) }
                )
            } else {
                MultiChoiceFilterModel.NotInitialized
            }
        }

    override fun toggleItem(item: MultiChoiceFilterModel.Item) {
        // Searches all items, not only the available ones, matching the item id against each
        // filter's tag; an id that matches nothing is ignored.
        districtFilters.items.firstOrNull { it.tag == item.id }?.isEnabled = item.checked
    }
}
