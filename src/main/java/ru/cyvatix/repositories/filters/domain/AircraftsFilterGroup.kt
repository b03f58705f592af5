/*
 * Holds one AircraftFilter per distinct aircraft title found in the proposals. Creator.record adds
 * every flight's aircraft, null included, to an insertion-ordered set, so repeated titles
 * collapse. create sorts the titles with null treated as an empty string, so the null filter sorts
 * ahead of any non-empty title.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * One filter per aircraft of the results. With some aircraft checked, a proposal passes when all
 * its flights are on checked aircraft.
 */
class AircraftsFilterGroup(
    aircrafts: List<AircraftFilter>
) : SerializableFilterGroup<Proposal, AircraftFilter>() {

    override val tag: String
        get() = "AircraftsFilterGroup"

    init {
        items = aircrafts
    }

    override fun match(item: Proposal): Boolean {
        val checked = enabledFilters().map { it.title }
        // A null title can be checked like any other, so a flight with no aircraft passes only
        // when the null filter is among the checked ones.
        return checked.isEmpty() || item.allFlights.all { it.aircraft in checked }
    }

    class Creator : FilterCreator<Proposal> {

        private val titles = linkedSetOf<String?>()

        override fun record(data: Proposal) {
            data.allFlights.forEach { titles.add(it.aircraft) }
        }

        override fun create(preset: Map<String, String>?): AircraftsFilterGroup =
            AircraftsFilterGroup(titles.sortedBy { it.orEmpty() }.map { AircraftFilter(it) })
    }
}
