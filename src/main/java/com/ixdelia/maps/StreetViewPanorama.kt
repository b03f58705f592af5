/*
 * Moves a Street View panorama to a position within a radius.
 */
package com.ixdelia.maps

import com.ixdelia.maps.model.LatLng

interface StreetViewPanorama {

    fun setPosition(position: LatLng, radius: Int)
}
