/*
 * A hotel row, inflated from a layout, that fills its text views from a HotelListItemViewModel and
 * reports clicks through a relay. create inflates the layout and swaps in the list's relay.
 * onFinishInflate then has the children to attach listeners to, and bindTo stores the model those
 * listeners send. The formatters are resolved lazily, on the first bind that needs them. Distance
 * and price come from helpers that pick their label by whether a distance target is set and by the
 * per-night flag.
 */
package com.calbelor.ui.view.hotel.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.utils.MonkeySafeClickListener
import com.ixdelia.utils.distance.UnitSystemFormatter
import com.jakewharton.rxrelay2.PublishRelay

/**
 * A hotel row: photo, name, stars, user score, distance and the lowest price found.
 */
class HotelListItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    HotelListItemDelegate.HotelListCardView {

    /**
     * Replaced by create; a row made any other way posts to this relay of its own, which nothing
     * else holds.
     */
    private var viewActions: PublishRelay<Any> = PublishRelay.create()
    /**
     * Null until the first bindTo; clicks before that are dropped.
     */
    private var model: HotelListItemViewModel? = null

    private val priceFormatter: PriceFormatter by lazy { CoreSearchComponent.get().priceFormatter() }
    private val unitSystemFormatter by lazy { UnitSystemFormatter(context) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listeners are set here because the child views exist only once inflation has
        // finished.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: android.view.View) {
                // The page is always PHOTO_PAGE.
                model?.let { viewActions.accept(HotelListItemViewAction.Clicked(it, PHOTO_PAGE)) }
            }
        })
        findViewById<TextView>(R.id.likeButton).setOnClickListener {
            // Only reports the tap; the label changes when a model with isFavorite flipped is
            // bound.
            model?.let { viewActions.accept(HotelListItemViewAction.LikeClicked(it)) }
        }
    }

    override fun bindTo(model: HotelListItemViewModel) {
        this.model = model
        val hotel = model.hotel.hotel
        findViewById<TextView>(R.id.nameView).text = hotel.name
        findViewById<TextView>(R.id.starsView).apply {
            isVisible = hotel.stars > 0
            // Stars 0 hides the view; 4 gives STAR four times.
            text = STAR.repeat(hotel.stars)
        }
        findViewById<TextView>(R.id.ratingView).apply {
            // The rating is in tenths, so 87 shows as 8.7; the text is still set while the view is
            // hidden.
            isVisible = model.showUserScore && hotel.rating > 0
            text = if (model.showReviewsCount) {
                context.getString(R.string.hl_hotel_list_item_rating_with_reviews, hotel.rating / 10.0, hotel.reviewsCount)
            } else {
                context.getString(R.string.hl_hotel_list_item_rating, hotel.rating / 10.0)
            }
        }
        findViewById<TextView>(R.id.distanceView).text = distanceText(model)
        findViewById<TextView>(R.id.priceView).text = priceText(model)
        findViewById<TextView>(R.id.filteredView).isVisible = model.isFiltered
        findViewById<TextView>(R.id.likeButton).setText(
            if (model.isFavorite) R.string.hl_hotel_list_item_liked else R.string.hl_hotel_list_item_like
        )
    }

    private fun distanceText(model: HotelListItemViewModel): String {
        val hotel = model.hotel.hotel
        val target = model.distanceTarget
        // Without a target, or with no distance from it, the distance to the centre is used. The
        // value is cut to whole metres, so 1234.9 becomes 1234.
        val meters = target?.distanceTo(hotel) ?: hotel.distanceToCenter.toDouble()
        val distance = unitSystemFormatter.formatDistance(model.unitSystem, meters.toInt())
        return if (target == null) {
            context.getString(R.string.hl_hotel_list_item_distance_to_center, distance)
        } else {
            context.getString(R.string.hl_hotel_list_item_distance, distance)
        }
    }

    private fun priceText(model: HotelListItemViewModel): String {
        // With no offers the row shows the no-offers text and no price.
        val minPrice = model.hotel.offers.minOfOrNull { it.price }
            ?: return context.getString(R.string.hl_hotel_list_item_no_offers)
        // At least one night, so a zero count cannot divide by zero: 300 over 3 nights shows 100.
        val nights = model.searchParams.calendarData.nightsCount.coerceAtLeast(1)
        return if (model.totalPricePerNight) {
            context.getString(
                R.string.hl_hotel_list_item_price_per_night,
                priceFormatter.format(minPrice / nights, model.currency)
            )
        } else {
            context.getString(
                R.string.hl_hotel_list_item_price_total,
                priceFormatter.format(minPrice, model.currency)
            )
        }
    }

    companion object {
        private const val STAR = "\u2605"
        private const val PHOTO_PAGE = 0

        /**
         * [width] null keeps the layout's own width.
         */
        fun create(parent: ViewGroup, viewActions: PublishRelay<Any>, width: Int? = null): HotelListItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_hotel_list, parent, false) as HotelListItemView)
                .apply {
                    this.viewActions = viewActions
                    if (width != null) {
                        // The params exist because inflate was given the parent without attaching,
                        // so only the width needs changing.
                        layoutParams = layoutParams.apply { this.width = width }
                    }
                }

        /**
         * The same as create with the layout's own width.
         */
        fun createForGroup(parent: ViewGroup, viewActions: PublishRelay<Any>): HotelListItemView =
            create(parent, viewActions)
    }
}
