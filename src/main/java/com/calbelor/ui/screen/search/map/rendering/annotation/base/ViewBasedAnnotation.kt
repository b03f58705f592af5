/*
 * Contract for annotations whose marker icon comes from an Android view.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.base

import android.graphics.Bitmap
import android.view.View
import com.ixdelia.maps.model.BitmapDescriptor

/**
 * A map annotation drawn from a view: its marker icon is the view's bitmap, which annotations
 * with the same [bitmapCacheKey] share.
 */
interface ViewBasedAnnotation {

    fun createView(): View

    fun createBitmap(): Bitmap

    fun createBitmapDescriptor(): BitmapDescriptor

    /**
     * Two annotations may return the same key only if their bitmaps would look the same, since one
     * cached bitmap serves both.
     */
    fun bitmapCacheKey(): String
}
