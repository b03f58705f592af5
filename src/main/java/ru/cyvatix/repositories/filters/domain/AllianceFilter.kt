/*
 * Looks up each flight's operating carrier in the airlines map and compares its allianceName with
 * name. A carrier the map lacks is treated the same as one with no alliance, so both match only
 * the empty name.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal

/**
 * One alliance by name; the empty name stands for airlines with no alliance. Matches a proposal
 * with a flight operated by an airline of the alliance.
 */
class AllianceFilter(
    val name: String,
    private val airlines: Map<String, AirlineData>
) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String
        get() = "AllianceFilter$name"

    override var state: Filter.State = Filter.State.AVAILABLE

    override fun match(item: Proposal): Boolean =
        item.allFlights.any { (airlines[it.operatingCarrier]?.allianceName ?: "") == name }
}
