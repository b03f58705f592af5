/*
 * Device and locale checks that read the Context's configuration or the default Locale on every
 * call, so results follow configuration and locale changes.
 */
package com.calbelor.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * A null context counts as a phone, so isPhone(null) is true while isLandscape(null) is false.
 * dpToPx rounds to the nearest pixel: 3dp at density 2.625 is 7.875, which gives 8.
 */
object AndroidUtils {

    /**
     * A phone is a device whose smallest screen side is under 600dp.
     */
    @JvmStatic
    fun isPhone(context: Context?): Boolean =
        context == null || context.resources.configuration.smallestScreenWidthDp < 600

    /**
     * A tablet is a device whose smallest screen side is 600dp or more.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean = !isPhone(context)

    /**
     * Whether the screen is turned sideways; false without a context.
     */
    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * [dp] in pixels of the context's display, rounded.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        Math.round(dp * context.resources.displayMetrics.density)

    /**
     * Whether the device's current language is Russian.
     */
    @JvmStatic
    fun isCurrentLanguageRussian(): Boolean = Locale.getDefault().language == "ru"

    /**
     * The device's current language as its two-letter code, e.g. "en".
     */
    @JvmStatic
    fun languageCode(): String = Locale.getDefault().language
}
