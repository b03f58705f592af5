/*
 * Range filter on offer price, with the range kept in serializable Params.
 * restoreStateFromSnapshot needs initialParams, and canBeRestoredFromSnapshot requires it to be
 * set, so a saved range is applied only once the current price span is known.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

/**
 * Keeps the offers whose price lies in the chosen range; the initial params span every offer's
 * price.
 */
class PriceFilter : SerializableFilterWithParams<Proposal, PriceFilter.Params>() {

    override val tag = "PRICE_FILTER"

    override var state: Filter.State = Filter.State.NOT_INITIALIZED

    override val snapshotType: Class<Params> = Params::class.java

    /**
     * in treats Params as a closed range, so both ends are included.
     */
    override fun match(item: Proposal) = item.price in checkNotNull(params)

    /**
     * A stored range is clamped to the current prices.
     */
    override fun restoreStateFromSnapshot(snapshot: Params) {
        // Example: with current prices 50..200, a stored range of 30..120 becomes 50..120, and a
        // stored range of 250..300 becomes 200..200.
        val range = checkNotNull(initialParams)
        params = Params(
            snapshot.start.coerceIn(range.start, range.endInclusive),
            snapshot.endInclusive.coerceIn(range.start, range.endInclusive)
        )
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params) = initialParams != null

    data class Params(
        override val start: Double,
        override val endInclusive: Double
    ) : ClosedFloatingPointRange<Double>, Serializable {
        /**
         * ClosedFloatingPointRange uses this comparison for contains and isEmpty, so a start
         * greater than endInclusive gives an empty range.
         */
        override fun lessThanOrEquals(a: Double, b: Double) = a <= b
    }
}
