package com.ixdelia.ui.utils

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The colour resource resolved with the view's context and theme.
 */
@ColorInt
fun View.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
