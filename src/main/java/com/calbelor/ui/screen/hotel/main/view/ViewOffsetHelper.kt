/*
 * Call onViewLayout in each layout pass, then setTopAndBottomOffset to shift the view.
 */
package com.calbelor.ui.screen.hotel.main.view

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Keeps a child's top offset across layouts: the layout records where the child was placed, and
 * the offset is applied on top of that position.
 */
class ViewOffsetHelper(private val view: View) {

    var layoutTop = 0
        private set
    private var offsetTop = 0

    fun onViewLayout() {
        layoutTop = view.top
        updateOffsets()
    }

    /**
     * Returns true only when the offset changed.
     */
    fun setTopAndBottomOffset(offset: Int): Boolean {
        if (offsetTop != offset) {
            offsetTop = offset
            updateOffsets()
            return true
        }
        return false
    }

    private fun updateOffsets() {
        // Moves by the wanted offset minus the current one: with layoutTop 100, top 110 and offset
        // 30 it moves 20, to 130.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.top - layoutTop))
    }
}
