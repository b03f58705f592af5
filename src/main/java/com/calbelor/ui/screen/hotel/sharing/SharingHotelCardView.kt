/*
 * Fills a hotel card layout from SharingHotelCardViewData: bindTo sets the badges, the price and
 * dates, either a star bar or a property-type label, and the name. The photo is fetched later,
 * from onMeasure, so the request can use the photo view's measured size. The outcome (true when a
 * photo is shown or there is no photo id, false on failure) goes into a relay that
 * observeImageLoading exposes. bindTo must run before the first measure outside edit mode, because
 * onMeasure reads the lateinit data.
 */
package com.calbelor.ui.screen.hotel.sharing

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.core.R
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.view.badge.BadgeFlexboxLayout
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.time
import io.reactivex.Observable
import kotlin.math.max

class SharingHotelCardView(
	context: Context,
	attrs: AttributeSet
) : RelativeLayout(context, attrs) {

	/**
	 * A BehaviorRelay replays its latest value, so a subscriber that arrives after the image has
	 * loaded still gets the result.
	 */
	private val imageLoadingRelay = BehaviorRelay.create<Boolean>()
	/**
	 * Reading this before bindTo throws UninitializedPropertyAccessException.
	 */
	private lateinit var data: SharingHotelCardViewData

	fun bindTo(data: SharingHotelCardViewData) {
		this.data = data
		setUpBadges(data)
		setUpPriceContainer()
		setUpStartsAndProperty(data.hotel)
	}

	/**
	 * Only badges flagged showOnSearchCard are passed on, together with the hotel rating.
	 */
	private fun setUpBadges(data: SharingHotelCardViewData) {
		val badgesFlexbox = findViewById<BadgeFlexboxLayout>(R.id.badgesFlexbox)
		badgesFlexbox.bindTo(
			BadgeLayoutViewModel(
				hotelBadgeVMs = data.hotel.badges
					.filter { it.showOnSearchCard }
					.map { badge -> BadgeLayoutViewModel.HotelBadge(badge.label, badge.color) },
				rating = data.hotel.rating
			)
		)
	}

	private fun setUpPriceContainer() {
		// The price shows only when all four values are present, and the !! calls below rely on
		// this check.
		if (data.offer == null || data.currency == null
			|| data.checkIn == null || data.checkOut == null
		) {
			findViewById<LinearLayout>(R.id.priceContainer).visibility = View.GONE
			return
		}
		findViewById<TextView>(R.id.priceView).text =
			CoreSearchComponent.get().priceFormatter().format(data.offer!!.price, data.currency!!)
		// Each date is turned into millis by the time extension and formatted into the
		// hl_short_dates string.
		findViewById<TextView>(R.id.nightsView).text = context.getString(
			R.string.hl_short_dates,
			getFormattedDate(data.checkIn!!.time),
			getFormattedDate(data.checkOut!!.time)
		)
	}

	/**
	 * Gives a numeric date without the year, in the device's locale.
	 */
	private fun getFormattedDate(millis: Long): String {
		return DateUtils.formatDateTime(
			context, millis,
			DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or
				DateUtils.FORMAT_NUMERIC_DATE
		)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// Skips loading in edit mode, so the layout editor neither reads data nor starts a fetch.
		if (isInEditMode) {
			return
		}
		// The photo view's measured pixel size is sent in the image URL.
		setUpImage(data, findViewById<ImageView>(R.id.photoView).measuredWidth,
			findViewById<ImageView>(R.id.photoView).measuredHeight)
	}

	private fun setUpImage(data: SharingHotelCardViewData, width: Int, height: Int) {
		val imageId = data.hotel.photoIds.firstOrNull()
		// With no photo id the placeholder stays visible, and this still counts as a successful
		// load.
		if (imageId == null) {
			imageLoadingRelay.accept(true)
			return
		}
		val url = ImageUrlProvider.hotelImage(imageId, width, height)
		val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
			.setProgressiveRenderingEnabled(true)
			.build()
		// Any() is passed as the pipeline's caller context.
		val dataSource = Fresco.getImagePipeline()
			.fetchDecodedImage(imageRequest, Any())
		// Callbacks run on the UI thread, so they can change views directly.
		dataSource.subscribe(object : BaseBitmapDataSubscriber() {
			override fun onNewResultImpl(bitmap: Bitmap?) {
				findViewById<ImageView>(R.id.placeholderImage).visibility = View.GONE
				findViewById<ImageView>(R.id.photoView).setImageBitmap(bitmap)
				imageLoadingRelay.accept(true)
			}

			// The placeholder stays visible while the broken photo view is hidden.
			override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
				findViewById<ImageView>(R.id.photoView).visibility = View.GONE
				imageLoadingRelay.accept(false)
			}
		}, UiThreadImmediateExecutorService.getInstance())
	}

	fun observeImageLoading(): Observable<Boolean> {
		return imageLoadingRelay
	}

	private fun setUpStartsAndProperty(hotel: Hotel) {
		// The label replaces the stars only when there are 0 stars and the type isn't OTHER;
		// otherwise the star bar is shown, even for 0 stars.
		if (hotel.stars == 0 && hotel.extendedPropertyType != PropertyType.Extended.OTHER) {
			findViewById<TextView>(R.id.propertyTypeView).text =
				hotel.extendedPropertyType.propertyName(resources)
			findViewById<TextView>(R.id.propertyTypeView).visibility = View.VISIBLE
			findViewById<RatingBar>(R.id.starsView).visibility = View.GONE
		} else {
			findViewById<TextView>(R.id.propertyTypeView).visibility = View.GONE
			// The bar has at least 5 slots: 3 stars gives 5 slots, 7 stars gives 7.
			findViewById<RatingBar>(R.id.starsView).numStars = max(5, hotel.stars)
			findViewById<RatingBar>(R.id.starsView).progress = hotel.stars
			findViewById<RatingBar>(R.id.starsView).visibility = View.VISIBLE
		}
		findViewById<TextView>(R.id.nameView).text = hotel.name
	}
}
