/*
 * Compares each flight's aircraft with this title by equality, so a null title matches flights
 * with no aircraft. The tag appends the title as it stands, which gives AircraftFilternull in the
 * null case.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Proposal

/**
 * One aircraft by title (null for flights with no aircraft given); matches a proposal with a
 * flight on it.
 */
class AircraftFilter(val title: String?) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String
        get() = "AircraftFilter$title"

    override var state: Filter.State = Filter.State.AVAILABLE

    override fun match(item: Proposal): Boolean = item.allFlights.any { it.aircraft == title }
}
