/*
 * Keeps segment lists whose longest segment fits the range, where a segment's length is the sum of
 * its flights' duration plus delay. The Creator takes the smallest and largest such lengths over
 * all recorded lists as the initial range. match compares against the current params, and restore
 * clamps a saved range into the initial one. durationOf is shared by the Creator and match, so the
 * bounds and the matched values are computed the same way.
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
 * Duration in minutes of the longest segment: its flights' durations plus the stopovers between
 * them.
 */
class DurationFilter(
    start: Int,
    end: Int
) : SerializableFilterWithParams<List<ProposalSegment>, DurationFilter.Params>() {

    override val tag: String
        get() = "DurationFilter"

    override val snapshotType: Class<Params> = Params::class.java

    override var state: Filter.State = Filter.State.AVAILABLE

    init {
        setInitialParams(Params(start, end))
    }

    override fun match(item: List<ProposalSegment>): Boolean {
        // An empty list fails here, before maxOf, which throws on an empty list, is reached.
        if (item.isEmpty()) return false

        return durationOf(item) in checkNotNull(params)
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        return true
    }

    override fun restoreStateFromSnapshot(snapshot: Params) {
        getInitialParams()?.apply {
            // Example: with an initial range of 60..600, a saved 30..700 is restored as 60..600.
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

        private var minValue: Int = Int.MAX_VALUE

        private var maxValue: Int = Int.MIN_VALUE

        override fun record(data: List<ProposalSegment>) {
            if (data.isEmpty()) {
                return
            }

            val duration = durationOf(data)

            maxValue = max(maxValue, duration)
            minValue = min(minValue, duration)
        }

        override fun create(preset: Map<String, String>?): DurationFilter {
            return DurationFilter(minValue, maxValue)
        }
    }

    companion object {

        /**
         * Example: segments with flights of 120+0 and 90+45, and of 200+0, give lengths 255 and
         * 200, so the result is 255.
         */
        private fun durationOf(segments: List<ProposalSegment>): Int =
            segments.maxOf { segment -> segment.flights.sumOf { it.duration + it.delay } }
    }
}
