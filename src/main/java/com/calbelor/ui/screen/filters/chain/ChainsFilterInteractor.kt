/*
 * Reads and writes the core chain filters directly. viewModel maps every emission of the chain
 * filter group into a model, and toggleItem writes the tapped item's checked flag back into the
 * matching filter.
 */
package com.calbelor.ui.screen.filters.chain

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.ChainFilters
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The chains of the current results as a multi-choice list, sorted by name; a tap enables or
 * disables the chain's core filter, so the results follow.
 */
class ChainsFilterInteractor @Inject constructor(
    filters: Filters,
    searchRepository: SearchRepository,
    filtersInteractor: FiltersInteractor,
    stringProvider: StringProvider
) : ChainsFilterContract.Interactor {

    /**
     * Read once at construction, so the interactor keeps this group even if the Filters object
     * later holds another.
     */
    private val chainFilters: ChainFilters = filters.chainFilters

    override val viewModel: Observable<MultiChoiceFilterModel> =
        chainFilters.observe().map { group ->
            if (group.state == Filter.State.AVAILABLE) {
                // The chain name serves as both id and title, so toggleItem matches by name. For
                // example, chains "B" and "A" become items A, B.
                MultiChoiceFilterModel.Initialized(
                    group.availableFilters()
                        .sortedBy { it.chain }
                        .map { MultiChoiceFilterModel.Item(it.chain, it.chain, it.isEnabled) }
                )
            } else {
                // Any state other than AVAILABLE gives the model with no items.
                MultiChoiceFilterModel.NotInitialized
            }
        }

    override fun toggleItem(item: MultiChoiceFilterModel.Item) {
        // An id with no matching chain is ignored. If two chains share a name, only the first is
        // changed.
        chainFilters.items.firstOrNull { it.chain == item.id }?.isEnabled = item.checked
    }
}
