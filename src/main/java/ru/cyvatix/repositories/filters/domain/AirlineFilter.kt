/*
 * Matches on each flight's operatingCarrier. airline holds the data looked up for the code and is
 * null when the results' airline map lacks it; match never reads it.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal

/**
 * One airline by IATA code; matches a proposal with a flight operated by it.
 */
class AirlineFilter(
    val iata: String,
    val airline: AirlineData?
) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String
        get() = "AirlineFilter$iata"

    override var state: Filter.State = Filter.State.AVAILABLE

    override fun match(item: Proposal): Boolean = item.allFlights.any { it.operatingCarrier == iata }
}
