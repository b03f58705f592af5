/*
 * Badge ("vibe") filters for hotels: each member is tagged by its badge code, and the group passes
 * a hotel when any enabled member matches it.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Badge
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The vibes of the results, one a badge; with some chosen, a hotel passes when it has one of
 * their badges.
 */
class VibeFilters : SerializableFilterGroup<GodHotel, VibeFilter>() {

    override val tag = "VIBE_FILTERS"

    override fun match(item: GodHotel) = enabledFilters().any { it.match(item) }
}

class VibeFilter(val badge: Badge) : SerializableFilterWithoutParams<GodHotel>() {

    override val tag = badge.code

    /**
     * Badges are compared by code, not as objects, and both the outer badge list and the inner
     * hotel's list are searched, so a badge found in either one matches.
     */
    override fun match(item: GodHotel) =
        item.badges.any { it.code == badge.code } || item.hotel.badges.any { it.code == badge.code }
}
