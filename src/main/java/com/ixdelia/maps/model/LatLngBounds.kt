/*
 * Exposes the corners, centre and containment of a Play Services bounds, building a new LatLng
 * wrapper on every read.
 */
package com.ixdelia.maps.model

/**
 * Thin wrapper over the Play Services LatLngBounds.
 */
class LatLngBounds(internal val original: com.google.android.gms.maps.model.LatLngBounds) {

    val southwest: LatLng
        get() = LatLng(original.southwest)

    val northeast: LatLng
        get() = LatLng(original.northeast)

    val center: LatLng
        get() = LatLng(original.center)

    /**
     * QuadTree.queryRange relies on this delegated check to filter boxes that wrap the
     * antimeridian.
     */
    fun contains(point: LatLng): Boolean = original.contains(point.original)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatLngBounds) return false
        return original == other.original
    }

    override fun hashCode(): Int = original.hashCode()

    override fun toString(): String = original.toString()
}
