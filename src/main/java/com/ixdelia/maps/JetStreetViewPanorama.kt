/*
 * Wraps a Google Street View panorama and turns the library's LatLng into the Google type; the
 * radius passes through unchanged.
 */
package com.ixdelia.maps

import com.ixdelia.maps.model.LatLng

class JetStreetViewPanorama(
        internal val original: com.google.android.gms.maps.StreetViewPanorama
) : StreetViewPanorama {

    override fun setPosition(position: LatLng, radius: Int) {
        original.setPosition(position.original, radius)
    }
}
