/*
 * Copies the sorted pairs into new LinkedHashMaps, whose insertion order carries the ranking, and
 * sets them back on the proposal in place; the Terms objects themselves are reused.
 */
package ru.cyvatix.core.utils

import java.util.LinkedHashMap
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms

/**
 * Orders the offers of each gate cheapest first, and the gates by their cheapest offer with hidden
 * or unknown gates last, so the first offer of the first gate is the best one.
 */
fun Proposal.sortTerms(gatesInfo: Map<String, GateData>) {
    val terms = terms ?: return
    val sorted = LinkedHashMap<String, LinkedHashMap<String, Terms>>()
    terms.entries
        .map { (gate, gateTerms) ->
            gate to gateTerms.entries.sortedBy { it.value.unifiedPrice }
        }
        .sortedWith(compareBy({ (gate, _) -> gatesInfo[gate]?.isHidden ?: true }, { (_, entries) -> entries.firstOrNull()?.value?.unifiedPrice ?: Long.MAX_VALUE }))
        .forEach { (gate, entries) ->
            sorted[gate] = LinkedHashMap<String, Terms>().apply { entries.forEach { put(it.key, it.value) } }
        }
    setTerms(sorted)
}
