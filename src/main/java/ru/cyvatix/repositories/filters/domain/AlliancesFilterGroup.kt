/*
 * Builds a group of alliance filters from a carrier map and applies them together to flight
 * proposals. The factory makes one filter per alliance name plus a trailing one for carriers
 * without an alliance. The group's match checks each item's enabled flag and its match result. The
 * group always reports a not-available state and is never enabled.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal

class AlliancesFilterGroup(
    alliances: List<AllianceFilter>
) : SerializableFilterGroup<Proposal, AllianceFilter>() {

    override val state: Filter.State
        get() = Filter.State.NOT_AVAILABLE

    override val isEnabled: Boolean
        get() = false

    override val tag: String
        get() = "AlliancesFilterGroup"

    init {
        // items is set from the constructor before any subclass initialisation runs.
        @Suppress("LeakingThis")
        items = alliances
    }

    // A proposal is rejected when any unchecked alliance filter matches it
    override fun match(item: Proposal): Boolean {
        return items.none { !it.isEnabled && it.match(item) }
    }

    companion object Factory {

        /**
         * distinctBy runs before the null check, so all carriers lacking an alliance collapse into
         * one entry that is then dropped. For carriers Star, Star, none and OneWorld the result is
         * OneWorld, Star, then the empty-name filter.
         */
        fun create(airlines: Map<String, AirlineData>): AlliancesFilterGroup =
            AlliancesFilterGroup(
                airlines.values
                    .asSequence()
                    .distinctBy { it.allianceName }
                    .filter {
                        it.allianceName != null
                    }
                    .sortedBy { it.allianceName }
                    .map {
                        AllianceFilter(it.allianceName, airlines)
                    }
                    .toMutableList()
                    .apply {
                        //Filter for airlines without an alliance
                        add(AllianceFilter("", airlines))
                    }
            )
    }
}
