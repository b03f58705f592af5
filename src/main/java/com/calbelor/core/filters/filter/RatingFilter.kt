/*
 * Minimum-rating filter on hotels, with the threshold kept in serializable Params.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

/**
 * Keeps the hotels rated at least the chosen minimum.
 */
class RatingFilter : SerializableFilterWithParams<GodHotel, RatingFilter.Params>() {

    override val tag = "RATING_FILTER"

    override val snapshotType: Class<Params> = Params::class.java

    override var state: Filter.State = Filter.State.NOT_INITIALIZED

    var availableRatingRange: IntRange? = null

    /**
     * Inclusive: with minRating 8, a hotel rated 8 passes and one rated 7 does not.
     */
    override fun match(item: GodHotel) = item.hotel.rating >= checkNotNull(params).minRating

    /**
     * Reports that a saved threshold can be restored only while the state is AVAILABLE.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Params) = state == Filter.State.AVAILABLE

    data class Params(val minRating: Int) : Serializable
}
