/*
 * Wraps icons made by the Play Services factory, from a bitmap or a drawable resource, in this
 * module's BitmapDescriptor.
 */
package com.ixdelia.maps.model

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/**
 * Makes marker icons through the Play Services factory, which works only once the maps are
 * initialised (a map view has loaded).
 */
object BitmapDescriptorFactory {

    fun fromBitmap(bitmap: Bitmap): BitmapDescriptor =
        BitmapDescriptor(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))

    /**
     * resourceId must name a drawable resource of the app.
     */
    fun fromResource(@DrawableRes resourceId: Int): BitmapDescriptor =
        BitmapDescriptor(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resourceId))
}
