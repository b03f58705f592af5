/*
 * Builds SearchInfo from the response to a search creation, copying the gates one for one.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.SearchInfo
import com.calbelor.api.proto.SearchCreateResponse
import com.ixdelia.utils.BuildInfo

object SearchCreateResponseMapper {

    /**
     * The search mode is the one the search was created with, not read from the proto. The
     * timestamp is taken from the device clock when the response arrives, so it compares with
     * the device clock when the results' ttl is checked.
     */
    fun map(proto: SearchCreateResponse, searchMode: BuildInfo.HotelsSearchMode): SearchInfo {
        // Gates keep the response's order, and every gate is kept, including those with showToUser
        // false. The per-gate ttl map is passed through optimizeForEmpty. No ttl value is checked
        // or converted here.
        return SearchInfo(
            searchId = proto.searchId,
            searchMode = searchMode,
            gates = proto.gatesList.map { gate ->
                SearchInfo.Gate(
                    id = gate.id,
                    name = gate.name,
                    showToUser = gate.showToUser,
                    order = gate.order
                )
            },
            searchTimestamp = System.currentTimeMillis(),
            resultsTtl = proto.resultsTtl,
            resultsTtlByGate = proto.resultsTtlByGateMap.optimizeForEmpty()
        )
    }
}
