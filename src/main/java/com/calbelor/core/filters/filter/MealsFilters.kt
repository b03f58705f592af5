/*
 * Holds one MealsFilter per meal type; the group ORs its enabled members, and each member compares
 * the offer's meal type.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The meal types; with some chosen, an offer passes when its meal is one of them.
 */
class MealsFilters : SerializableFilterGroup<Proposal, MealsFilter>() {

    override val tag = "MEALS_FILTERS"

    override fun match(item: Proposal) = enabledFilters().any { it.match(item) }
}

class MealsFilter(val mealType: Proposal.MealType) : SerializableFilterWithoutParams<Proposal>() {

    /**
     * The enum constant's name is the tag, so renaming a MealType constant changes the tag.
     */
    override val tag = mealType.name

    /**
     * Each offer has one meal type, so it matches at most one member.
     */
    override fun match(item: Proposal) = item.options.mealType == mealType
}
