/*
 * Keeps segment lists in which every stopover length lies in the range. delaysOf collects the
 * delay of each flight after a segment's first, and both the Creator and match use it. The
 * Creator's smallest and largest delays become the initial range, and restore clamps a saved range
 * into it.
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
 * Stopover length in minutes: every stopover of every segment has to fit in the range; a direct
 * flight always does.
 */
class StopOverDelayFilter(
    start: Int,
    end: Int
) : SerializableFilterWithParams<List<ProposalSegment>, StopOverDelayFilter.Params>() {

    override val tag: String
        get() = "StopOverDelayFilter"

    override val snapshotType: Class<Params> = Params::class.java

    // Not available when no proposal has a stopover.
    override var state: Filter.State = if (start <= end) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    init {
        setInitialParams(Params(start, end))
    }

    override fun match(item: List<ProposalSegment>): Boolean {
        val range = checkNotNull(params)
        // A list with no stopovers yields no delays, so all returns true and the list passes
        // whatever the range. Example: delays of 40 and 200 under 30..180 fail because of 200.
        return delaysOf(item).all { it in range }
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        return true
    }

    override fun restoreStateFromSnapshot(snapshot: Params) {
        getInitialParams()?.apply {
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
         * When no recorded list has a stopover, this stays Int.MAX_VALUE and maxValue stays
         * Int.MIN_VALUE. create then passes a start greater than the end, which sets the state to
         * NOT_AVAILABLE.
         */
        private var minValue: Int = Int.MAX_VALUE

        private var maxValue: Int = Int.MIN_VALUE

        override fun record(data: List<ProposalSegment>) {
            delaysOf(data).forEach {
                maxValue = max(maxValue, it)
                minValue = min(minValue, it)
            }
        }

        override fun create(preset: Map<String, String>?): StopOverDelayFilter {
            return StopOverDelayFilter(minValue, maxValue)
        }
    }

    companion object {

        // A flight's delay is the stopover before it, so the first flight of a segment has none.
        private fun delaysOf(segments: List<ProposalSegment>): List<Int> =
            segments.flatMap { segment -> segment.flights.drop(1).map { it.delay } }
    }
}
