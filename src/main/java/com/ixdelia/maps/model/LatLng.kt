/*
 * Gives map points this module's own type, while storage, equality, hashing and text come from the
 * wrapped Play Services point.
 */
package com.ixdelia.maps.model

/**
 * Thin wrapper over the Play Services LatLng; equal when the wrapped points are equal.
 */
class LatLng(internal val original: com.google.android.gms.maps.model.LatLng) {

    /**
     * Builds the wrapped point from degrees, e.g. LatLng(52.5, 13.4).
     */
    constructor(latitude: Double, longitude: Double) : this(com.google.android.gms.maps.model.LatLng(latitude, longitude))

    val latitude: Double
        get() = original.latitude

    val longitude: Double
        get() = original.longitude

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatLng) return false
        return original == other.original
    }

    /**
     * Follows equals, so equal points work as set or map keys.
     */
    override fun hashCode(): Int = original.hashCode()

    override fun toString(): String = original.toString()
}
