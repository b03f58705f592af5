/*
 * Checks a proposal's age against its gate's time limit.
 */
package com.calbelor.utils.kotlin

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchInfo

/**
 * An offer is outdated once its search is older than the ttl of its gate, or the search's ttl for
 * gates without their own.
 */
fun Proposal.isOutdated(searchInfo: SearchInfo): Boolean {
    val ttl = searchInfo.resultsTtlByGate[gate.id] ?: searchInfo.resultsTtl
    // With a 600000 ms ttl, a search 600001 ms old is outdated, while one exactly 600000 ms old is
    // not.
    return System.currentTimeMillis() - searchInfo.searchTimestamp > ttl
}
