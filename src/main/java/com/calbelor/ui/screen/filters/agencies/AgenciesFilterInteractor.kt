/*
 * Backs the agencies picker with the core AgencyFilters group.
 */
package com.calbelor.ui.screen.filters.agencies

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.AgencyFilters
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The booking agencies of the current results as a multi-choice list, sorted by name; a tap enables or
 * disables the agency's core filter, so the results follow.
 */
class AgenciesFilterInteractor @Inject constructor(
    filters: Filters,
    searchRepository: SearchRepository,
    filtersInteractor: FiltersInteractor,
    stringProvider: StringProvider
) : AgenciesFilterContract.Interactor {

    /**
     * The group is fetched once here and shared by the stream and by toggleItem.
     */
    private val agencyFilters: AgencyFilters = filters.agencyFilters

    /**
     * Emits a new model on each group emission, built only from the available filters. For
     * example, agencies Zeta and Alpha become rows Alpha and Zeta, each keyed by tag and carrying
     * its current enabled flag.
     */
    override val viewModel: Observable<MultiChoiceFilterModel> =
        agencyFilters.observe().map { group ->
            if (group.state == Filter.State.AVAILABLE) {
                MultiChoiceFilterModel.Initialized(
                    group.availableFilters()
                        .sortedBy { it.gate.name }
                        .map { MultiChoiceFilterModel.Item(it.tag, it.gate.name, it.isEnabled) }
                )
            } else {
                // Any state other than AVAILABLE yields NotInitialized.
                MultiChoiceFilterModel.NotInitialized
            }
        }

    override fun toggleItem(item: MultiChoiceFilterModel.Item) {
        // Looks up the tag among all items, not only the available ones. An unknown id is ignored,
        // and the enabled flag is set to checked, not flipped.
        agencyFilters.items.firstOrNull { it.tag == item.id }?.isEnabled = item.checked
    }
}
