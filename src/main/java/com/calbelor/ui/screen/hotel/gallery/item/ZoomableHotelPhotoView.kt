/*
 * A full-width, 240 dp tall Fresco image cell that loads one hotel photo by its id.
 */
package com.calbelor.ui.screen.hotel.gallery.item

import android.content.Context
import android.view.ViewGroup
import com.calbelor.api.ImageUrlProvider
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

/**
 * One photo of the gallery's grid, loaded by its id.
 */
class ZoomableHotelPhotoView(context: Context) : SimpleDraweeView(context), ItemView<Long> {

	override fun bindTo(model: Long) {
		// Every photo is requested at 640 by 480, whatever the cell's size.
		setImageURI(ImageUrlProvider.hotelImage(model, PHOTO_WIDTH, PHOTO_HEIGHT))
	}

	companion object {
		private const val PHOTO_WIDTH = 640
		private const val PHOTO_HEIGHT = 480
		private const val HEIGHT_DP = 240

		fun create(context: Context): ZoomableHotelPhotoView {
			// Fresco must be initialized before a SimpleDraweeView is constructed, so create does
			// it on first use, with the application context rather than an activity.
			if (!Fresco.hasBeenInitialized()) {
				Fresco.initialize(context.applicationContext)
			}
			return ZoomableHotelPhotoView(context).apply {
				layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					AndroidUtils.dpToPx(context, HEIGHT_DP)
				)
			}
		}
	}
}
