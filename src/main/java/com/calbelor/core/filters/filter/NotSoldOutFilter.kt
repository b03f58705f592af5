/*
 * A single filter that keeps a hotel exactly when its offers collection is not empty.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * Drops the hotels that got no offer.
 */
class NotSoldOutFilter : SerializableFilterWithoutParams<GodHotel>() {

    override val tag = "NOT_SOLD_OUT_FILTER"

    /**
     * Starts as NOT_INITIALIZED and is a var, so code outside the class can change it.
     */
    override var state: Filter.State = Filter.State.NOT_INITIALIZED

    override fun match(item: GodHotel) = item.offers.isNotEmpty()
}
