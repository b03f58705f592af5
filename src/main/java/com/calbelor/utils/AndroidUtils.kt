package com.calbelor.utils

import android.content.Context

object AndroidUtils {

    /**
     * A phone is a device whose smallest screen side is under 600dp.
     */
    @JvmStatic
    fun isPhone(context: Context?): Boolean =
        context == null || context.resources.configuration.smallestScreenWidthDp < 600
}
