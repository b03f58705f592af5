/*
 * Stacks rows vertically; the cells in each row share its width equally through zero width and
 * weight 1.
 */
package com.calbelor.ui.screen.hotel.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Lays views out in rows of equal-width columns.
 */
class TwoColumnsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun add(view: View, columns: Int) {
        add(listOf(view), columns)
    }

    fun add(views: List<View>, columns: Int) {
        // columns must exceed zero or chunked throws; 5 views in 2 columns give rows of 2, 2 and
        // 1.
        views.chunked(columns).forEach { rowViews ->
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            rowViews.forEach { row.addView(it, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
            // Filler cells keep a short last row's views as wide as in full rows; each call starts
            // new rows.
            repeat(columns - rowViews.size) {
                row.addView(View(context), LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
