/*
 * Range filter on a hotel's reviews count, with the range kept in serializable Params.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

/**
 * Keeps the hotels whose reviews count lies in the chosen range; the initial params span every
 * hotel's count.
 */
class ReviewsCountFilter : SerializableFilterWithParams<GodHotel, ReviewsCountFilter.Params>() {

    override val tag = "REVIEWS_COUNT_FILTER"

    override var state: Filter.State = Filter.State.NOT_INITIALIZED

    override val snapshotType: Class<Params> = Params::class.java

    /**
     * Both ends are included: with 10..50, counts of 10 and 50 both pass.
     */
    override fun match(item: GodHotel) = item.hotel.reviewsCount in checkNotNull(params)

    /**
     * Reports that a saved range can be restored only while the state is AVAILABLE.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Params) = state == Filter.State.AVAILABLE

    /**
     * ClosedRange<Int> supplies contains, so a start greater than endInclusive gives an empty
     * range that rejects every hotel.
     */
    data class Params(
        override val start: Int,
        override val endInclusive: Int
    ) : ClosedRange<Int>, Serializable
}
