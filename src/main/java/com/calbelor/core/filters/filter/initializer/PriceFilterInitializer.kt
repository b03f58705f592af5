/*
 * Sets the price filter's starting range to the lowest and the highest offer price, and decides
 * whether the filter is offered.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.PriceFilter
import com.ixdelia.filters.base.Filter

internal object PriceFilterInitializer {

    fun init(filter: PriceFilter, items: List<Proposal>) {
        val prices = items.map { it.price }
        // Offers priced 80.0 and 120.0 give Params(80.0, 120.0); with no offers, both ends are
        // 0.0, so min equals max and the filter is NOT_AVAILABLE.
        val min = prices.minOrNull() ?: 0.0
        val max = prices.maxOrNull() ?: 0.0
        filter.initialParams = PriceFilter.Params(min, max)
        // Offered only when the prices differ.
        filter.state = if (min < max) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }
}
