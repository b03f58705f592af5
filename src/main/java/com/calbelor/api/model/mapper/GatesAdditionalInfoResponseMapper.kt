/*
 * Converts each gate dependency into a GateAdditionalInfo, keeping the gate id and confirmation
 * regexps and merging script lists.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.proto.GatesAdsFiltrationDependenciesResponse

internal object GatesAdditionalInfoResponseMapper {
    /**
     * The adblock scripts go in front of both merged lists: with adblock [a], booking [b] and
     * reviews [r], injectJs is [a, b] and reviewsJs is [a, r].
     */
    fun map(proto: GatesAdsFiltrationDependenciesResponse): List<GateAdditionalInfo> =
        proto.dependenciesList.map { gate ->
            GateAdditionalInfo(
                gateId = gate.gateId,
                confirmationUrlIcuRegexps = gate.confirmationUrlIcuRegexpsList,
                injectJs = gate.adblockJsList + gate.bookingJsList,
                reviewsJs = gate.adblockJsList + gate.reviewsJsList
            )
        }
}
