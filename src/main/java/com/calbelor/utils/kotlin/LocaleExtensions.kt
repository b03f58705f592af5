/*
 * True when the platform lays out text right to left for this locale.
 */
package com.calbelor.utils.kotlin

import android.text.TextUtils
import android.view.View
import java.util.Locale

fun Locale.isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(this) == View.LAYOUT_DIRECTION_RTL
