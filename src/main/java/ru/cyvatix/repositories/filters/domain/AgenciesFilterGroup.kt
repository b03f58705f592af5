/*
 * Builds one AgencyFilter per gate found in the proposals' terms and applies the checked ones
 * together. Creator.record collects gate ids from every proposal in the order they are first seen.
 * create looks each id up in the gates map, drops ids it lacks and sorts the filters by gate
 * label. match then narrows each proposal's filteredNativePrices to the checked gates, so any
 * filter that reads that map afterwards sees only the kept offers.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * One filter per agency of the results. With some agencies checked, only their offers are kept,
 * and a proposal passes while it has any offer left.
 */
class AgenciesFilterGroup(
    agencies: List<AgencyFilter>
) : SerializableFilterGroup<Proposal, AgencyFilter>() {

    override val tag: String
        get() = "AgenciesFilterGroup"

    init {
        items = agencies
    }

    override fun match(item: Proposal): Boolean {
        val checked = enabledFilters().map { it.agency.id }
        // With no agency checked, the proposal passes and its prices are left as they are.
        if (checked.isEmpty()) return true
        val filteredNativePrices = item.filteredNativePrices
        filteredNativePrices.keys.retainAll(checked)
        item.filteredNativePrices = filteredNativePrices
        return item.filteredNativePrices.isNotEmpty()
    }

    class Creator(private val gates: Map<String, GateData>) : FilterCreator<Proposal> {

        private val gateIds = linkedSetOf<String>()

        override fun record(data: Proposal) {
            gateIds.addAll(data.terms.keys)
        }

        override fun create(preset: Map<String, String>?): AgenciesFilterGroup =
            AgenciesFilterGroup(
                gateIds.mapNotNull { gates[it] }
                    .sortedBy { it.label }
                    .map { AgencyFilter(it) }
            )
    }
}
