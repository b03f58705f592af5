/*
 * Marker setup contract: attachTo writes this annotation's settings onto the given options, and
 * createBitmapDescriptor supplies the icon.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.base

import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.MarkerOptions

/**
 * A map annotation that sets up its marker itself: icon, title, anchor, z-index.
 */
interface CustomizableAnnotation {

    fun attachTo(options: MarkerOptions)

    fun createBitmapDescriptor(): BitmapDescriptor
}
