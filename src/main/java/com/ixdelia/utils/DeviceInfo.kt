package com.ixdelia.utils

import android.content.res.Resources
import android.view.View

/**
 * The kind of device the app runs on, read from the resources' configuration on each use, so that
 * a configuration change shows at once.
 */
class DeviceInfo(private val resources: Resources) {

    /**
     * Screens at least 600 dp wide on their shortest side are tablets.
     */
    val isTablet: Boolean
        get() = resources.configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP

    val isPhone: Boolean
        get() = !isTablet

    val isRtl: Boolean
        get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    private companion object {
        const val TABLET_SMALLEST_WIDTH_DP = 600
    }
}
