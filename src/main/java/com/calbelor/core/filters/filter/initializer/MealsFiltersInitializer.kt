/*
 * Derives the meals group's items from the offers' meal types; duplicates are removed by equality,
 * and because sortedBy is stable, meal types with the same rank keep the order in which they were
 * first seen.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.MealsFilter
import com.calbelor.core.filters.filter.MealsFilters

internal object MealsFiltersInitializer {

    fun init(filter: MealsFilters, items: List<Proposal>) {
        // One filter per meal type the offers have, from the plainest; offers without a meal
        // give none.
        filter.items = items
            .map { it.options.mealType }
            .filter { it != Proposal.MealType.NONE }
            .distinct()
            .sortedBy { it.rank }
            .map { mealType -> MealsFilter(mealType) }
    }
}
