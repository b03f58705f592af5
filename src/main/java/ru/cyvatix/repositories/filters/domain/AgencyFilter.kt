/*
 * Matches while the proposal's filteredNativePrices still has an entry for this gate's id, so the
 * result reflects any narrowing other filters have already written to that map. The tag carries
 * the id, which keeps each gate's filter distinct.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal

/**
 * One agency (gate); matches a proposal with offers from it.
 */
class AgencyFilter(val agency: GateData) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String
        get() = "AgencyFilter${agency.id}"

    override var state: Filter.State = Filter.State.AVAILABLE

    override fun match(item: Proposal): Boolean = item.filteredNativePrices.containsKey(agency.id)
}
