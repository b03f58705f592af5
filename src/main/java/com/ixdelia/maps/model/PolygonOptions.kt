/*
 * Collects outline points, holes and styling for a polygon in a wrapped Google Maps SDK
 * PolygonOptions. Each setter forwards to that instance and returns this wrapper so calls can
 * chain, and the getters read the collected values back from it. Points and patterns are unwrapped
 * to SDK types at the moment they are added.
 */
package com.ixdelia.maps.model

class PolygonOptions(internal val original: com.google.android.gms.maps.model.PolygonOptions) {

    /**
     * Starts from a fresh SDK options object holding its default values.
     */
    constructor() : this(com.google.android.gms.maps.model.PolygonOptions())

    /**
     * Points are appended in argument order after any already added, so add(a, b) followed by
     * add(c) gives the outline a, b, c.
     */
    fun add(vararg points: LatLng): PolygonOptions {
        original.addAll(points.map(LatLng::original))
        return this
    }

    fun add(point: LatLng): PolygonOptions {
        original.add(point.original)
        return this
    }

    fun addAll(points: Iterable<LatLng>): PolygonOptions {
        original.addAll(points.map(LatLng::original))
        return this
    }

    /**
     * Each call adds one more hole ring, so calling it twice gives two holes.
     */
    fun addHole(points: Iterable<LatLng>): PolygonOptions {
        original.addHole(points.map(LatLng::original))
        return this
    }

    fun clickable(clickable: Boolean): PolygonOptions {
        original.clickable(clickable)
        return this
    }

    fun fillColor(color: Int): PolygonOptions {
        original.fillColor(color)
        return this
    }

    fun geodesic(geodesic: Boolean): PolygonOptions {
        original.geodesic(geodesic)
        return this
    }

    fun strokeColor(color: Int): PolygonOptions {
        original.strokeColor(color)
        return this
    }

    fun strokeJointType(jointType: Int): PolygonOptions {
        original.strokeJointType(jointType)
        return this
    }

    fun strokePattern(pattern: List<PatternItem>): PolygonOptions {
        original.strokePattern(pattern.map(PatternItem::original))
        return this
    }

    fun strokeWidth(width: Float): PolygonOptions {
        original.strokeWidth(width)
        return this
    }

    fun visible(visible: Boolean): PolygonOptions {
        original.visible(visible)
        return this
    }

    fun zIndex(zIndex: Float): PolygonOptions {
        original.zIndex(zIndex)
        return this
    }

    fun getFillColor() = original.fillColor

    fun getStrokeColor() = original.strokeColor

    fun getStrokeJointType() = original.strokeJointType

    /**
     * Returns null when no pattern was set, otherwise a new list of PatternItem wrappers.
     */
    fun getStrokePattern() = original.strokePattern?.map(::PatternItem)

    fun getStrokeWidth() = original.strokeWidth

    fun getZIndex() = original.zIndex

    fun isClickable() = original.isClickable

    fun isGeodesic() = original.isGeodesic

    fun isVisible() = original.isVisible
}
