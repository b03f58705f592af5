/*
 * Receives the wrapped map once it is ready.
 */
package com.ixdelia.maps

interface OnMapReadyCallback {

    fun onMapReady(map: JetMap)
}
