/*
 * Payment-term filters over offers. The group requires every enabled term, and each PaymentFilter
 * subclass reads one boolean option of the offer. A member's availability is decided once, on
 * first read, from the offers it was built with.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The payment terms; an offer passes when it has every chosen term.
 */
class PaymentFilters : SerializableFilterGroup<Proposal, PaymentFilter>() {

    override val tag = "PAYMENT_FILTERS"

    /**
     * Enabling Refundable and PayNow together keeps only offers that are both refundable and
     * pay-now.
     */
    override fun match(item: Proposal) = enabledFilters().all { it.match(item) }
}

/**
 * Available when some of [offers] has the term.
 */
sealed class PaymentFilter(offers: List<Proposal>) : SerializableFilterWithoutParams<Proposal>() {

    /**
     * Evaluated once on first read using the subclass's match; an empty offers list leaves the
     * term NOT_AVAILABLE.
     */
    override val state: Filter.State by lazy {
        if (offers.any { match(it) }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }
}

class RefundableFilter(offers: List<Proposal>) : PaymentFilter(offers) {
    override val tag = "REFUNDABLE"
    override fun match(item: Proposal) = item.options.refundable
}

class PayLaterFilter(offers: List<Proposal>) : PaymentFilter(offers) {
    override val tag = "PAY_LATER"
    override fun match(item: Proposal) = item.options.payLater
}

/**
 * PayLater and PayNow read separate flags, so an offer can match both or neither.
 */
class PayNowFilter(offers: List<Proposal>) : PaymentFilter(offers) {
    override val tag = "PAY_NOW"
    override fun match(item: Proposal) = item.options.payNow
}
