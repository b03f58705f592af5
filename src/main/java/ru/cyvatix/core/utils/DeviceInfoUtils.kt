/*
 * Reads display facts from the context's current resources.
 */
package ru.cyvatix.core.utils

import android.content.Context

object DeviceInfoUtils {

    /**
     * Screens at least this wide on their shortest side are laid out as tablets.
     */
    private const val TABLET_SMALLEST_WIDTH_DP = 600

    /**
     * Width x height of the display in pixels, e.g. "1080x1920".
     */
    fun getResolution(context: Context): String {
        val metrics = context.resources.displayMetrics
        // Pixel sizes follow the current orientation, so a 1080x1920 phone held sideways reports
        // "1920x1080".
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }

    /**
     * smallestScreenWidthDp ignores rotation, so the answer is the same in both orientations.
     */
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP
}
