/*
 * A RecyclerView extension for jumping to an item and aligning it.
 */
package com.calbelor.ui.utils.kotlin

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Scrolls to [position], then lines the item up as [snapHelper] would after a fling.
 */
fun RecyclerView.snapToPosition(position: Int, snapHelper: SnapHelper) {
    scrollToPosition(position)
    // scrollToPosition lays the item out only on the next pass, so the snap runs in a posted task.
    // A missing layout manager, view or snap distance leaves the item unaligned.
    post {
        val layoutManager = layoutManager ?: return@post
        val view = layoutManager.findViewByPosition(position) ?: return@post
        val distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view) ?: return@post
        scrollBy(distance[0], distance[1])
    }
}
