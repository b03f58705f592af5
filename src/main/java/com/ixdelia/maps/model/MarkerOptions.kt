package com.ixdelia.maps.model

/**
 * Each builder call writes into the wrapped options and returns this, so calls can be chained.
 */
class MarkerOptions(internal val original: com.google.android.gms.maps.model.MarkerOptions) {

    constructor() : this(com.google.android.gms.maps.model.MarkerOptions())

    fun position(position: LatLng): MarkerOptions {
        original.position(position.original)
        return this
    }
}
