/*
 * The fixed getter leaves state with no setter, unlike filters whose state is a var. match ignores
 * its input, and SegmentFilters makes this filter itself instead of through a creator.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.ProposalSegment

/**
 * Flights carry no amenities in the search results, so this filter is never available and lets
 * every proposal through.
 */
class UsbFilter : SerializableFilterWithoutParams<List<ProposalSegment>>() {

    override val tag: String
        get() = "UsbFilter"

    override val state: Filter.State
        get() = Filter.State.NOT_AVAILABLE

    override fun match(item: List<ProposalSegment>): Boolean = true
}
