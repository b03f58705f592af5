package com.calbelor.api.model

import com.ixdelia.utils.BuildInfo

/**
 * A search the server created: its id, the engine it runs on, its gates, and how long its results
 * stay valid. [searchTimestamp] is when it was created (device clock, ms); the ttls are in ms,
 * [resultsTtlByGate] overriding [resultsTtl] for the gates it names.
 */
data class SearchInfo(
    val searchId: String,
    val searchMode: BuildInfo.HotelsSearchMode,
    val gates: List<Gate>,
    val searchTimestamp: Long,
    val resultsTtl: Long,
    val resultsTtlByGate: Map<Int, Long>
) {

    /**
     * A booking site of the search; gates are shown sorted by [order], only those [showToUser].
     */
    data class Gate(
        val id: Int,
        val name: String,
        val showToUser: Boolean,
        val order: Int
    )
}
