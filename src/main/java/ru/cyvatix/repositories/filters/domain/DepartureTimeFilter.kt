/*
 * Keeps segment lists whose first flight departs within a range of minutes of the day. The Creator
 * records that minute for every list and builds the filter with the smallest and largest values
 * seen as its initial range. match tests the current params against that value. On restore, a
 * saved range is clamped into the initial one, so it cannot reach past what these results hold.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * Departure time of the first segment's first flight, in minutes from the beginning of the local
 * day (0..1439).
 */
class DepartureTimeFilter(
    start: Int,
    end: Int
) : SerializableFilterWithParams<List<ProposalSegment>, DepartureTimeFilter.Params>() {

    override val tag: String
        get() = "DepartureTimeFilter"

    override val snapshotType: Class<Params> = Params::class.java

    override var state: Filter.State = Filter.State.AVAILABLE

    init {
        setInitialParams(Params(start, end))
    }

    override fun match(item: List<ProposalSegment>): Boolean {
        // An empty list has no first flight, so it fails.
        if (item.isEmpty()) return false

        return item.first().flights.first().departureInMinutesFromDayBeginning in checkNotNull(params)
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        return true
    }

    override fun restoreStateFromSnapshot(snapshot: Params) {
        getInitialParams()?.apply {
            // Clamps the saved range into the initial one.
            val newStart = min(max(snapshot.start, start), endInclusive)
            val newEnd = max(min(snapshot.endInclusive, endInclusive), start)

            // Example: with an initial range of 300..1200, a saved 100..1300 becomes 300..1200,
            // and a saved 1250..1300 becomes 1200..1200.
            setParams(Params(newStart, newEnd))
        }
    }

    data class Params(
        override val start: Int,
        override val endInclusive: Int
    ) : ClosedRange<Int>, Serializable

    class Creator : FilterCreator<List<ProposalSegment>> {

        /**
         * Starting at Int.MAX_VALUE, with maxValue at Int.MIN_VALUE, lets the first recorded
         * minute replace both bounds.
         */
        private var minValue: Int = Int.MAX_VALUE

        private var maxValue: Int = Int.MIN_VALUE

        override fun record(data: List<ProposalSegment>) {
            if (data.isEmpty()) {
                return
            }

            val departureInMinutes = data.first().flights.first().departureInMinutesFromDayBeginning

            maxValue = max(maxValue, departureInMinutes)
            minValue = min(minValue, departureInMinutes)
        }

        override fun create(preset: Map<String, String>?): DepartureTimeFilter {
            return DepartureTimeFilter(minValue, maxValue)
        }
    }
}
