/*
 * Narrows each proposal's offers to those whose unifiedPrice lies in the range, and passes the
 * proposal while any gate still has an offer. The Creator scans every offer of every gate in terms
 * and takes the lowest and highest unifiedPrice as the initial range. restore clamps a saved range
 * into that range. Because match writes back filteredNativePrices, any filter that reads that map
 * afterwards sees only offers within the range.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * Unified price range of the offers.
 */
class PriceFilter(
    start: Long,
    end: Long
) : SerializableFilterWithParams<Proposal, PriceFilter.Params>() {

    override val tag: String
        get() = "PriceFilter"

    override val snapshotType: Class<Params> = Params::class.java

    override var state: Filter.State = Filter.State.AVAILABLE

    init {
        setInitialParams(Params(start, end))
    }

    // Drops every offer priced out of the range, then removes gates left without offers
    override fun match(item: Proposal): Boolean {
        val range = checkNotNull(params)
        val filteredNativePrices = item.filteredNativePrices
        // The inner removeAll drops one gate's offers that fall out of range, and the lambda then
        // reports whether the gate is now empty, so one pass both trims offers and drops empty
        // gates. Example: a gate with prices 100 and 900 under 0..500 keeps 100 and stays.
        filteredNativePrices.values.removeAll { map ->
            map.values.removeAll { terms -> terms.unifiedPrice !in range }
            map.isEmpty()
        }
        item.filteredNativePrices = filteredNativePrices
        return item.filteredNativePrices.isNotEmpty()
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        return true
    }

    override fun restoreStateFromSnapshot(snapshot: Params) {
        getInitialParams()?.apply {
            val newStart = min(max(snapshot.start, start), endInclusive)
            val newEnd = max(min(snapshot.endInclusive, endInclusive), start)

            setParams(Params(newStart, newEnd))
        }
    }

    data class Params(
        override val start: Long,
        override val endInclusive: Long
    ) : ClosedRange<Long>, Serializable

    class Creator : FilterCreator<Proposal> {

        private var minValue: Long = Long.MAX_VALUE

        private var maxValue: Long = Long.MIN_VALUE

        override fun record(data: Proposal) {
            data.terms.values
                .flatMap { it.values }
                .forEach {
                    maxValue = max(maxValue, it.unifiedPrice)
                    minValue = min(minValue, it.unifiedPrice)
                }
        }

        override fun create(preset: Map<String, String>?): PriceFilter {
            return PriceFilter(minValue, maxValue)
        }
    }
}
