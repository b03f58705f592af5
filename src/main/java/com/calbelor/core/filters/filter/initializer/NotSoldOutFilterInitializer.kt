/*
 * Sets the not-sold-out filter's availability; with no hotels at all, any finds nothing, so the
 * filter stays NOT_AVAILABLE.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.NotSoldOutFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

internal object NotSoldOutFilterInitializer {

    fun init(filter: NotSoldOutFilter, items: List<GodHotel>) {
        // Offered only when some hotel got no offer.
        filter.state = if (items.any { it.offers.isEmpty() }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }
}
