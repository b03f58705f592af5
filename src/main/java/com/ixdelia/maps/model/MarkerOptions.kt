/*
 * Collects what a new marker needs, such as position, icon and anchor, before it is added to a
 * map.
 */
package com.ixdelia.maps.model

/**
 * Each builder call writes into the wrapped options and returns this, so calls can be chained.
 */
class MarkerOptions(internal val original: com.google.android.gms.maps.model.MarkerOptions) {

    /**
     * Starts from default Play Services options.
     */
    constructor() : this(com.google.android.gms.maps.model.MarkerOptions())

    fun position(position: LatLng): MarkerOptions {
        original.position(position.original)
        return this
    }

    fun icon(icon: BitmapDescriptor): MarkerOptions {
        original.icon(icon.original)
        return this
    }

    fun title(title: String?): MarkerOptions {
        original.title(title)
        return this
    }

    /**
     * u and v are fractions of the icon's width and height, from its top left corner.
     */
    fun anchor(u: Float, v: Float): MarkerOptions {
        // E.g. 0.5 and 1.0 put the icon's bottom centre on the marker's position.
        original.anchor(u, v)
        return this
    }

    /**
     * Higher values draw above lower ones.
     */
    fun zIndex(zIndex: Float): MarkerOptions {
        original.zIndex(zIndex)
        return this
    }
}
