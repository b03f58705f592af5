/*
 * Builds one AirlineFilter per operating carrier code found across all flights and applies the
 * checked ones together. Creator.record gathers the codes into a sorted set, so duplicates
 * collapse and the filters come out in alphabetical code order. create pairs each code with its
 * entry from the airlines map, which may be null.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * One filter per operating airline of the results. With some airlines checked, a proposal passes
 * when all its flights are operated by checked airlines.
 */
class AirlinesFilterGroup(
    airlines: List<AirlineFilter>
) : SerializableFilterGroup<Proposal, AirlineFilter>() {

    override val tag: String
        get() = "AirlinesFilterGroup"

    init {
        items = airlines
    }

    override fun match(item: Proposal): Boolean {
        val checked = enabledFilters().map { it.iata }
        // Example: with only AA checked, a proposal flying AA and then BB fails, because every
        // flight has to be operated by a checked carrier.
        return checked.isEmpty() || item.allFlights.all { it.operatingCarrier in checked }
    }

    class Creator(private val airlines: Map<String, AirlineData>) : FilterCreator<Proposal> {

        private val iatas = sortedSetOf<String>()

        override fun record(data: Proposal) {
            data.allFlights.forEach { iatas.add(it.operatingCarrier) }
        }

        override fun create(preset: Map<String, String>?): AirlinesFilterGroup =
            AirlinesFilterGroup(iatas.map { AirlineFilter(it, airlines[it]) })
    }
}
