/*
 * Turns each vibe badge into one vibe filter, keeping the badges' order. An empty badge list gives
 * no filters.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Badge
import com.calbelor.core.filters.filter.VibeFilter
import com.calbelor.core.filters.filter.VibeFilters

internal object VibeFiltersInitializer {

    fun init(filter: VibeFilters, vibeBadges: List<Badge>) {
        filter.items = vibeBadges.map { badge -> VibeFilter(badge) }
    }
}
