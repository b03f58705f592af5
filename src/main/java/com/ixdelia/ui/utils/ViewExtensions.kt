package com.ixdelia.ui.utils

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * The colour resource resolved with the view's context and theme.
 */
@ColorInt
fun View.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/**
 * The drawable resource resolved with the view's context and theme.
 */
fun View.getDrawable(@DrawableRes drawableRes: Int): Drawable = checkNotNull(ContextCompat.getDrawable(context, drawableRes))

/**
 * The dimension resource in whole pixels.
 */
fun View.getSize(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)
