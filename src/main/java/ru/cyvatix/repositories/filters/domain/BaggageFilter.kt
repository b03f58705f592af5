/*
 * Keeps proposals that still have offers with included baggage, and trims all other offers out of
 * each proposal as a side effect of matching. The Creator collects baggage types across proposals
 * and marks the filter available only when more than one type occurs.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class BaggageFilter(available: Boolean) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String
        get() = "BaggageFilter"

    override var state: Filter.State = if (available) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    // Drops every offer without included baggage, then removes gates left without offers
    override fun match(item: Proposal): Boolean =
        with(item) {
            val filteredNativePrices = filteredNativePrices
            // The map read from the property is changed in place and then assigned back. The
            // proposal passes only if some gate still keeps an offer.
            filteredNativePrices.values.removeAll { map ->
                map.values.removeAll { terms ->
                    terms.baggageInfo?.baggageInfo?.bagsType != BaggageInfo.Type.BAGGAGE_INCLUDED
                }
                map.isEmpty()
            }
            item.filteredNativePrices = filteredNativePrices
            this.filteredNativePrices.isNotEmpty()
        }

    class Creator : FilterCreator<Proposal> {

        private var bagTypes: HashSet<BaggageInfo.Type> = HashSet()

        val isAvailable: Boolean get() = bagTypes.size > 1

        override fun record(data: Proposal) {
            // Collection stops once two distinct types are seen, since availability cannot change
            // after that.
            if (!isAvailable) {
                bagTypes.addAll(
                    data.terms.values
                        .flatMap { it.values }
                        .map { it.baggageInfo.baggageInfo.bagsType }
                )
            }
        }

        override fun create(preset: Map<String, String>?): BaggageFilter = BaggageFilter(isAvailable)
    }
}
