/*
 * Receives the wrapped Street View panorama once it is ready.
 */
package com.ixdelia.maps

interface OnStreetViewPanoramaReadyCallback {

    fun onStreetViewPanoramaReady(panorama: JetStreetViewPanorama)
}
