/*
 * Shows the grouped-by-gates list, handing each item to whichever of the three registered
 * delegates claims it.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.agencies.model.AgencyListItem

class TermsGroupedByGatesAdapter : ListDelegationAdapter<List<AgencyListItem>>() {

    init {
        delegatesManager
            .addDelegate(FilterOnlyWithBaggageDelegate())
            .addDelegate(GateItemDelegate())
            .addDelegate(SingleItemDelegate())
        // Ids equal positions, so they name slots, not items.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
