/*
 * Wraps a Google Maps SDK VisibleRegion, which holds the four corners of the camera view and their
 * bounding LatLngBounds. It can also be built from wrapped corner values.
 */
package com.ixdelia.maps.model

class VisibleRegion(internal val original: com.google.android.gms.maps.model.VisibleRegion) {

    constructor(
        nearLeft: LatLng,
        nearRight: LatLng,
        farLeft: LatLng,
        farRight: LatLng,
        latLngBounds: LatLngBounds,
    ) : this(com.google.android.gms.maps.model.VisibleRegion(
        nearLeft.original,
        nearRight.original,
        farLeft.original,
        farRight.original,
        latLngBounds.original
    ))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisibleRegion) return false
        return original == other.original
    }

    /**
     * Each corner wrapper is created once during construction, after original is set, so every
     * read returns the same object.
     */
    val nearLeft: LatLng = LatLng(original.nearLeft)

    val nearRight: LatLng = LatLng(original.nearRight)

    val farLeft: LatLng = LatLng(original.farLeft)

    val farRight: LatLng = LatLng(original.farRight)

    val latLngBounds: LatLngBounds = LatLngBounds(original.latLngBounds)

    override fun hashCode() = original.hashCode()

    override fun toString(): String = original.toString()
}
