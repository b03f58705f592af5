/*
 * A full-width text cell showing one gallery section's title, built through create so it gets its
 * padding and layout size.
 */
package com.calbelor.ui.screen.hotel.gallery.item

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils

/**
 * A section title of the gallery's grid.
 */
class GalleryTitleView(context: Context) : AppCompatTextView(context), ItemView<String> {

	override fun bindTo(model: String) {
		text = model
	}

	companion object {
		fun create(parent: ViewGroup): GalleryTitleView = GalleryTitleView(parent.context).apply {
			// 16 dp of padding goes on every side, converted from the parent's context, and the
			// height wraps the text.
			val padding = AndroidUtils.dpToPx(parent.context, PADDING_DP)
			setPadding(padding, padding, padding, padding)
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		}

		private const val PADDING_DP = 16
	}
}
