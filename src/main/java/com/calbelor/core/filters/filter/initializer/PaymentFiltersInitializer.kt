/*
 * Fills the payment group with three filters in a fixed order, refundable, pay later and pay now,
 * each built from the full offer list.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.PayLaterFilter
import com.calbelor.core.filters.filter.PayNowFilter
import com.calbelor.core.filters.filter.PaymentFilters
import com.calbelor.core.filters.filter.RefundableFilter

internal object PaymentFiltersInitializer {

    fun init(filter: PaymentFilters, items: List<Proposal>) {
        filter.items = listOf(
            RefundableFilter(items),
            PayLaterFilter(items),
            PayNowFilter(items)
        )
    }
}
