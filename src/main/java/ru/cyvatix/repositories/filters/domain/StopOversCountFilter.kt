/*
 * Sets one maximum for the number of stops in each segment. The Creator finds the fewest and most
 * stops over all recorded segments, and the most becomes the initial limit. The filter is offered
 * only when the fewest and the most differ. match requires every segment to stay within the
 * current limit, and restore caps a saved limit at the initial one.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import kotlin.math.max
import kotlin.math.min
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * The most stops a segment may have; a segment's stops are its flights less one, so 0 keeps
 * direct flights only.
 */
class StopOversCountFilter(
    minStops: Int,
    maxStops: Int
) : SerializableFilterWithParams<List<ProposalSegment>, Int>() {

    override val tag: String
        get() = "StopOversCountFilter"

    override val snapshotType: Class<Int> = Int::class.java

    // Available only when the proposals differ in their stops.
    override var state: Filter.State = if (minStops < maxStops) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    init {
        setInitialParams(maxStops)
    }

    override fun match(item: List<ProposalSegment>): Boolean {
        val maxStops = checkNotNull(params)
        // Example: a limit of 1 keeps segments of one or two flights and fails a segment of three.
        return item.all { it.flights.size - 1 <= maxStops }
    }

    override fun canBeRestoredFromSnapshot(snapshot: Int): Boolean {
        return true
    }

    override fun restoreStateFromSnapshot(snapshot: Int) {
        getInitialParams()?.let { setParams(min(snapshot, it)) }
    }

    class Creator : FilterCreator<List<ProposalSegment>> {

        private var minValue: Int = Int.MAX_VALUE

        /**
         * Starting at 0 instead of Int.MIN_VALUE means that with nothing recorded, the limit is 0.
         */
        private var maxValue: Int = 0

        override fun record(data: List<ProposalSegment>) {
            data.forEach {
                val stops = it.flights.size - 1
                maxValue = max(maxValue, stops)
                minValue = min(minValue, stops)
            }
        }

        override fun create(preset: Map<String, String>?): StopOversCountFilter {
            return StopOversCountFilter(minValue, maxValue)
        }
    }
}
