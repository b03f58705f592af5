/*
 * Small helpers that change a view's margins, padding or visibility in place.
 */
package com.calbelor.ui.utils

import android.view.View
import android.view.ViewGroup
import com.ixdelia.utils.ScreenUtils

object ViewUtils {

    /**
     * Moves the view down by the status bar's height, for a view laid out under the status bar.
     */
    fun addMarginToOffsetStatusBar(view: View) {
        // Only margin-capable layout params can move; otherwise the view is left alone. Each call
        // adds the status bar height again, and reassigning the params makes the view lay out
        // anew.
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.topMargin += ScreenUtils.getStatusBarHeight(view.context)
        view.layoutParams = layoutParams
    }

    /**
     * On a screen wider than 600dp, pads the view's sides so its content keeps a phone's width.
     */
    fun addLeftAndRightPaddingsForWideScreen(view: View) {
        val metrics = view.resources.displayMetrics
        val widthDp = metrics.widthPixels / metrics.density
        if (widthDp > WIDE_SCREEN_DP) {
            // Half the extra width goes on each side, converted back to pixels: 800dp at density 2
            // gives (800 - 600) / 2 * 2 = 200 px per side.
            val padding = ((widthDp - WIDE_SCREEN_DP) / 2 * metrics.density).toInt()
            view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
        }
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    private const val WIDE_SCREEN_DP = 600
}
