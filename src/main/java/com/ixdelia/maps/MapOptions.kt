/*
 * Fluent builder over GoogleMapOptions that JetMapView passes to the inner Google view.
 */
package com.ixdelia.maps

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.GoogleMapOptions

/**
 * Each setter changes the wrapped options in place and returns this, so calls can be chained.
 */
class MapOptions(internal val original: GoogleMapOptions) {

    /**
     * Starts from a default GoogleMapOptions.
     */
    constructor() : this(GoogleMapOptions())

    fun liteMode(enabled: Boolean): MapOptions {
        original.liteMode(enabled)
        return this
    }

    fun mapToolbarEnabled(enabled: Boolean): MapOptions {
        original.mapToolbarEnabled(enabled)
        return this
    }

    fun mapType(type: Int): MapOptions {
        original.mapType(type)
        return this
    }

    companion object {

        /**
         * Builds options from XML attributes; attrs may be null.
         */
        fun createFromAttributes(context: Context, attrs: AttributeSet?): MapOptions {
            return MapOptions(GoogleMapOptions.createFromAttributes(context, attrs))
        }
    }
}
