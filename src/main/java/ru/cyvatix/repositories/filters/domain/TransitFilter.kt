/*
 * The caller supplies the tag, so several instances can exist side by side for different kinds of
 * equipment. The state getter always returns NOT_AVAILABLE, and match accepts any proposal.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Proposal

/**
 * Transit with some equipment (winter, diving, bicycle), named by the tag. The search results
 * hold no equipment rules, so this filter is never available and lets every proposal through.
 */
class TransitFilter(override val tag: String) : SerializableFilterWithoutParams<Proposal>() {

    override val state: Filter.State
        get() = Filter.State.NOT_AVAILABLE

    override fun match(item: Proposal): Boolean = true
}
