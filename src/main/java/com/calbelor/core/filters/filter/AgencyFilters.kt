/*
 * Holds one AgencyFilter per gate; the group accepts an offer when any enabled member accepts it,
 * and each member compares gate ids.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchInfo
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The agencies (gates) whose offers are kept; with some chosen, an offer passes when its gate is
 * one of them.
 */
class AgencyFilters : SerializableFilterGroup<Proposal, AgencyFilter>() {

    override val tag = "AGENCY_FILTERS"

    /**
     * Members are ORed: an offer from gate 7 passes whenever the gate 7 filter is enabled,
     * whatever else is enabled.
     */
    override fun match(item: Proposal) = enabledFilters().any { it.match(item) }
}

class AgencyFilter(val gate: SearchInfo.Gate) : SerializableFilterWithoutParams<Proposal>() {

    /**
     * The gate id as text is the tag, so two filters for the same gate share a tag.
     */
    override val tag = gate.id.toString()

    /**
     * Only ids are compared, not the other fields of the gate.
     */
    override fun match(item: Proposal) = item.gate.id == gate.id
}
