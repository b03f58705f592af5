/*
 * Turns scroll events into a stream of visible position ranges, leaving out repeats.
 */
package com.calbelor.ui.view.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the first and last visible adapter positions of a list laid out by a
 * LinearLayoutManager, after each scroll that changes them.
 */
class VisibleItemsScrollListener(
    private val recyclerView: RecyclerView,
    private val onVisibleItemsChanged: (Pair<Int, Int>) -> Unit,
) : RecyclerView.OnScrollListener() {

    private var lastReported: Pair<Int, Int>? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With any other layout manager, or none, nothing is ever reported.
        val layoutManager = this.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // An empty list gives NO_POSITION, so the call returns and lastReported stays as it was.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        val visible = first to last
        // After 3 to 8 is reported, a scroll that still shows 3 to 8 stays silent, and one that
        // shows 4 to 9 is reported.
        if (visible != lastReported) {
            lastReported = visible
            onVisibleItemsChanged(visible)
        }
    }
}
