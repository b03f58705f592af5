/*
 * Wraps a Google Maps SDK Polygon and exposes its properties as Kotlin properties that read from
 * and write straight through to that instance, so the wrapper keeps no state of its own. Point
 * lists, holes and stroke patterns are converted between this package's LatLng and PatternItem
 * wrappers and the SDK types on every access.
 */
package com.ixdelia.maps.model

class Polygon(internal val original: com.google.android.gms.maps.model.Polygon) {

    /**
     * Two wrappers are equal when the SDK polygons they hold compare equal, so separate wrappers
     * around the same polygon match; hashCode uses the same instance to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Polygon) return false
        return original == other.original
    }

    override fun hashCode(): Int = original.hashCode()

    var fillColor: Int
        get() = original.fillColor
        set(color) {
            original.fillColor = color
        }

    /**
     * Each hole is its own ring of points; reading builds new nested lists, so the result is a
     * snapshot and changes take effect only when a whole list is assigned back.
     */
    var holes: List<List<LatLng>>
        get() = original.holes.map { hole -> hole.map(::LatLng) }
        set(holes) {
            original.setHoles(holes.map { hole -> hole.map(LatLng::original) })
        }

    fun getId(): String = original.id

    var points: List<LatLng>
        get() = original.points.map(::LatLng)
        set(points) {
            original.setPoints(points.map(LatLng::original))
        }

    var strokeColor: Int
        get() = original.strokeColor
        set(color) {
            original.strokeColor = color
        }

    var strokeJointType: Int
        get() = original.strokeJointType
        set(jointType) {
            original.strokeJointType = jointType
        }

    /**
     * Null when the SDK reports no pattern; it has no setter because writes go through
     * setStrokePattern, which takes a non-null list.
     */
    val strokePattern: List<PatternItem>?
        get() = original.strokePattern?.map(::PatternItem)

    fun setStrokePattern(pattern: List<PatternItem>) {
        original.setStrokePattern(pattern.map(PatternItem::original))
    }

    var strokeWidth: Float
        get() = original.strokeWidth
        set(width) {
            original.strokeWidth = width
        }

    var tag: Any?
        get() = original.tag
        set(tag) {
            original.tag = tag
        }

    var zIndex: Float
        get() = original.zIndex
        set(zIndex) {
            original.zIndex = zIndex
        }

    var isClickable: Boolean
        get() = original.isClickable
        set(clickable) {
            original.isClickable = clickable
        }

    var isGeodesic: Boolean
        get() = original.isGeodesic
        set(geodesic) {
            original.isGeodesic = geodesic
        }

    var isVisible: Boolean
        get() = original.isVisible
        set(visible) {
            original.isVisible = visible
        }

    /**
     * The wrapper still holds the SDK object after removal, so equality and hashCode keep working.
     */
    fun remove() {
        original.remove()
    }
}
