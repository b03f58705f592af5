/*
 * Spaces the gallery grid's cells by insetting each one equally on all sides.
 */
package com.calbelor.ui.screen.hotel.gallery

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.utils.AndroidUtils

/**
 * A small gap around every cell of the grid.
 */
class GalleryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

	private val gap = AndroidUtils.dpToPx(context, GAP_DP)

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		// Each cell gets the gap on every side, so two neighbours sit 4 dp apart while the outer
		// edges get 2 dp.
		outRect.set(gap, gap, gap, gap)
	}

	private companion object {
		const val GAP_DP = 2
	}
}
