package com.calbelor.utils.kotlin

import android.content.Context
import android.util.TypedValue
import androidx.annotation.DimenRes

/**
 * A dimension resource declared as a plain float (`<item type="dimen" format="float">`).
 */
fun Context.getFloatDimension(@DimenRes id: Int): Float =
    TypedValue().also { resources.getValue(id, it, true) }.float
