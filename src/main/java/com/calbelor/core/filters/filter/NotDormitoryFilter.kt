/*
 * A single filter that keeps an offer exactly when its dormitory option is false.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * Drops the offers of dormitory beds.
 */
class NotDormitoryFilter : SerializableFilterWithoutParams<Proposal>() {

    override val tag = "NOT_DORMITORY_FILTER"

    /**
     * Starts as NOT_INITIALIZED and is a var, so code outside the class can change it.
     */
    override var state: Filter.State = Filter.State.NOT_INITIALIZED

    override fun match(item: Proposal) = !item.options.dormitory
}
