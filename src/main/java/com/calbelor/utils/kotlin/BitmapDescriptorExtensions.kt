/*
 * Draws a drawable into a bitmap and wraps that bitmap as a map marker icon.
 */
package com.calbelor.utils.kotlin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.BitmapDescriptorFactory

/**
 * A marker icon from any drawable, vector ones included, drawn at its own size.
 */
fun BitmapDescriptorFactory.fromVectorDrawable(context: Context, @DrawableRes drawableId: Int): BitmapDescriptor {
    // A null drawable throws IllegalStateException here.
    val drawable = checkNotNull(ContextCompat.getDrawable(context, drawableId))
    // Needs a positive intrinsic width and height; ARGB_8888 keeps the transparent parts.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    // A drawable's bounds start empty, so without this step nothing would be drawn.
    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
    drawable.draw(Canvas(bitmap))
    return fromBitmap(bitmap)
}
