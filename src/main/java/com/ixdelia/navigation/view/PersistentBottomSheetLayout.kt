/*
 * Limits its measured height so it never exceeds the screen height minus the status bar and a
 * top-offset dimension, which leaves a gap above it; in the layout editor it measures normally.
 */
package com.ixdelia.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ixdelia.navigation.R
import com.ixdelia.utils.ScreenUtils

class PersistentBottomSheetLayout constructor(context: Context, attrs: AttributeSet? = null)
        : FrameLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            // measure normally in the layout editor
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val maxHeight = calculateMaxHeight()
        // Only the size is lowered and the parent's mode is kept. For a 2000px screen, a 60px
        // status bar and a 100px offset, the maximum is 1840, so a 1900px spec becomes 1840 and a
        // 1500px spec passes unchanged.
        val newHeightMeasureSpec = if (View.MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.getMode(heightMeasureSpec))
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    private fun calculateMaxHeight(): Int {
        val topOffset = resources.getDimensionPixelOffset(R.dimen.bottom_sheet_top_offset)
        val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
        val maxHeight = ScreenUtils.getScreenHeight(context) - statusBarHeight - topOffset
        return maxHeight
    }
}
