/*
 * Filters hotels by distance from a target, keeping the allowed distance inside the range the
 * hotel list spans from that target; reset and snapshot restore route through setParams, which
 * needs hotels and an existing params value.
 */
package com.calbelor.core.filters.filter.distance

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.kotlin.distanceRangeTo
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import kotlin.ranges.ClosedFloatingPointRange

class DistanceFilter :
    SerializableFilterWithParams<GodHotel, DistanceFilter.Params>() {

    var hotels: List<GodHotel>? = null
    var availableDistanceRange: ClosedFloatingPointRange<Double>? = null
    val isInitialState
        get() = params == initialParams
    /**
     * At the range's upper end every hotel with a known distance passes, so the filter counts as
     * enabled only below it.
     */
    override val isEnabled
        get() = state == Filter.State.AVAILABLE &&
            checkNotNull(params).distance < checkNotNull(availableDistanceRange).endInclusive

    override fun match(item: GodHotel) =
        checkNotNull(params).let { params ->
            val distance = params.distanceTarget.distanceTo(item.hotel)
            // A hotel whose distance cannot be computed never matches.
            distance != null && distance <= params.distance
        }

    override fun reset() {
        if (params == null) {
            setParams(initialParams)
        } else {
            setParams(
                distanceTarget = checkNotNull(initialParams).distanceTarget
            )
        }
    }

    fun setParams(
        distance: Double? = null,
        distanceTarget: DistanceTarget = checkNotNull(params).distanceTarget
    ) {
        // The range is recomputed only when the target changes, so a new hotel list with the same
        // target keeps the old range.
        if (checkNotNull(params).distanceTarget != distanceTarget) {
            availableDistanceRange = checkNotNull(hotels).distanceRangeTo(distanceTarget)
        }
        val range = checkNotNull(availableDistanceRange)
        // A null or out-of-range distance becomes the range end: with range 0.5..12.0, 20.0 sets
        // 12.0 while 3.0 stays 3.0.
        val distanceToSet = distance?.takeIf { range.contains(it) }
            ?: range.endInclusive
        setParams(Params(distanceToSet, distanceTarget))
    }

    override val tag = "DISTANCE_FILTER"

    override val snapshotType: Class<Params> = Params::class.java

    override fun restoreStateFromSnapshot(snapshot: Params) =
        setParams(snapshot.distance, snapshot.distanceTarget)

    override fun canBeRestoredFromSnapshot(snapshot: Params) = true

    data class Params(
        val distance: Double,
        val distanceTarget: DistanceTarget
    ) : Serializable
}
