package com.calbelor.ui.utils

import android.view.View
import android.view.ViewGroup
import com.ixdelia.utils.ScreenUtils

object ViewUtils {

    /**
     * Moves the view down by the status bar's height, for a view laid out under the status bar.
     */
    fun addMarginToOffsetStatusBar(view: View) {
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.topMargin += ScreenUtils.getStatusBarHeight(view.context)
        view.layoutParams = layoutParams
    }
}
