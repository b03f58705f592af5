/*
 * Filters a list of proposal segments by the arrival time of the last flight in the first segment.
 * A list is accepted when that time in minutes lies inside an inclusive range. The Creator first
 * scans every list for the smallest and largest arrival minutes and builds the filter with those
 * as its initial bounds. Restoring from a snapshot clamps the stored range to the initial bounds
 * before it becomes the active params, and match throws if params is still null.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.ClosedRange
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class ArrivalTimeFilter(
    start: Int,
    end: Int
) : SerializableFilterWithParams<List<ProposalSegment>, ArrivalTimeFilter.Params>() {

    override val tag: String
        get() = "ArrivalTimeFilter"

    override val snapshotType: Class<Params> = Params::class.java

    override var state: Filter.State = Filter.State.AVAILABLE

    /**
     * Fixed to UTC; match writes the arrival instant into it and reads the milliseconds straight
     * back.
     */
    private val calendar = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    init {
        setInitialParams(Params(start, end))
    }

    override fun match(item: List<ProposalSegment>): Boolean {
        if (item.isEmpty()) return false

        val firstSegment = item.first()

        val lastFlight = firstSegment.flights.last()

        // Multiplying by 1000 treats the timestamp as seconds and yields milliseconds.
        calendar.timeInMillis = lastFlight.localArrivalTimestamp * 1000

        return TimeUnit.MILLISECONDS.toMinutes(calendar.timeInMillis) in checkNotNull(params)
    }

    override fun canBeRestoredFromSnapshot(snapshot: ArrivalTimeFilter.Params): Boolean {
        return true
    }

    override fun restoreStateFromSnapshot(snapshot: ArrivalTimeFilter.Params) {
        getInitialParams()?.apply {
            // Each end is clamped into the initial range: with initial bounds 300..900 and a
            // snapshot of 100..1000, the result is 300..900.
            val newStart = min(max(snapshot.start, start), endInclusive)
            val newEnd = max(min(snapshot.endInclusive, endInclusive), start)

            setParams(Params(newStart, newEnd))
        }
    }

    data class Params(
        override val start: Int,
        override val endInclusive: Int
    ) : ClosedRange<Int>, Serializable

    class Creator : FilterCreator<List<ProposalSegment>> {

        /**
         * Both bounds start inverted so the first record sets them. If nothing is recorded, the
         * filter gets Int.MAX_VALUE..Int.MIN_VALUE, an empty range that matches nothing.
         */
        private var minValue: Int = Int.MAX_VALUE

        private var maxValue: Int = Int.MIN_VALUE

        override fun record(data: List<ProposalSegment>) {
            if (data.isEmpty()) {
                return
            }

            val firstSegment = data.first()

            val lastFlight = firstSegment.flights.last()

            val arrivalInMinutes = lastFlight.arrivalInMinutes.toInt()

            maxValue = max(maxValue, arrivalInMinutes)
            minValue = min(minValue, arrivalInMinutes)
        }

        override fun create(preset: Map<String, String>?): ArrivalTimeFilter {
            return ArrivalTimeFilter(minValue, maxValue)
        }
    }

}
