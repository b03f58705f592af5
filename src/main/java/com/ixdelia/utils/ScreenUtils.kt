package com.ixdelia.utils

import android.content.Context

object ScreenUtils {

    /**
     * Height of the system status bar in pixels, or 0 when the system does not define one.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Height of the display area available to the app in pixels, in the current orientation.
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}
