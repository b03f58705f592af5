/*
 * Holds one ChainFilter per chain; the group ORs its enabled members, and each member compares the
 * hotel's chain string.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The hotel chains; with some chosen, a hotel passes when it belongs to one of them.
 */
class ChainFilters : SerializableFilterGroup<GodHotel, ChainFilter>() {

    override val tag = "CHAIN_FILTERS"

    override fun match(item: GodHotel) = enabledFilters().any { it.match(item) }
}

class ChainFilter(val chain: String) : SerializableFilterWithoutParams<GodHotel>() {

    override val tag = chain

    /**
     * Exact, case-sensitive equality: a chain name that differs only in case does not match.
     */
    override fun match(item: GodHotel) = item.hotel.chain == chain
}
