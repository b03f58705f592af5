/*
 * Measures the unwrapped width a spannable needs with the given paint.
 */
package com.calbelor.ui.utils.kotlin

import android.text.Spannable
import android.text.StaticLayout
import android.text.TextPaint

fun Spannable.desiredWidth(paint: TextPaint): Float = StaticLayout.getDesiredWidth(this, paint)
