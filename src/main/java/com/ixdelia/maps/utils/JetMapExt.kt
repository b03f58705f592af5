/*
 * Turns off every map gesture through the Play Services UI settings.
 */
package com.ixdelia.maps.utils

import com.ixdelia.maps.JetMap

/**
 * A map that only shows: no gestures move or zoom it.
 */
fun JetMap.setImmutableUiMode() {
    getUiSettings().original.setAllGesturesEnabled(false)
}
