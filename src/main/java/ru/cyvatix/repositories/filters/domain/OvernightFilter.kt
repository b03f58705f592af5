/*
 * Drops segment lists that have an overnight stopover, and is offered only when at least one
 * recorded list has one. Creator.record sets its flag once any list shows such a stopover and
 * never clears it. hasOvernightStopover compares day numbers taken from the local timestamps of
 * each pair of consecutive flights within a segment.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * When on, drops proposals with an overnight stopover: a stopover whose arrival and next
 * departure fall on different local days.
 */
class OvernightFilter(available: Boolean) : SerializableFilterWithoutParams<List<ProposalSegment>>() {

    override val tag: String
        get() = "OvernightFilter"

    override var state: Filter.State = if (available) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    override fun match(item: List<ProposalSegment>): Boolean = !hasOvernightStopover(item)

    class Creator : FilterCreator<List<ProposalSegment>> {

        private var available = false

        override fun record(data: List<ProposalSegment>) {
            if (!available) available = hasOvernightStopover(data)
        }

        override fun create(preset: Map<String, String>?): OvernightFilter = OvernightFilter(available)
    }

    companion object {

        private const val SECONDS_IN_DAY = 24 * 60 * 60

        /**
         * Integer division by SECONDS_IN_DAY gives a day index. Example: an arrival at 86000 is on
         * day 0 and a departure at 87000 is on day 1, so that stopover counts as overnight.
         */
        private fun hasOvernightStopover(segments: List<ProposalSegment>): Boolean =
            segments.any { segment ->
                segment.flights.zipWithNext().any { (arriving, departing) ->
                    arriving.localArrivalTimestamp / SECONDS_IN_DAY != departing.localDepartureTimestamp / SECONDS_IN_DAY
                }
            }
    }
}
