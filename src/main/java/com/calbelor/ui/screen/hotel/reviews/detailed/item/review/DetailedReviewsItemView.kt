/*
 * Binds one review row: its text fields, a rating passed on as a tenfold integer score, and a gate
 * label. A tap on the label pushes OnLogoClick with the gate and the review's url into the shared
 * relay.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.utils.MonkeySafeClickListener
import com.jakewharton.rxrelay2.PublishRelay

/**
 * One guest's review: who, when, the rating, what they liked and disliked, and the gate it was
 * left on; a tap on the gate opens the review there.
 */
class DetailedReviewsItemView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<HotelReview> {

    /**
     * Assigned only in create. Binding works without it, but a tap on a view where it is unset
     * throws.
     */
    private lateinit var viewActions: PublishRelay<DetailedReviewsModel.ScreenAction>

    override fun bindTo(model: HotelReview) {
        findViewById<TextView>(R.id.authorView).text = model.author
        findViewById<TextView>(R.id.dateView).text = model.date.toString()
        // The rating is scaled by ten and cut to an Int, so a fractional rating such as 8.46 gives
        // 84, which shows as 8.4.
        findViewById<DetailedReviewsItemRatingScoreView>(R.id.ratingView).bindTo((model.rating * 10).toInt())
        bindText(findViewById(R.id.textView), model.text)
        bindText(findViewById(R.id.prosView), model.pros)
        bindText(findViewById(R.id.consView), model.cons)
        val gateView = findViewById<TextView>(R.id.gateView)
        gateView.text = model.gate.name
        // Set anew on each bind so a recycled row sends its current review's gate and url.
        gateView.setOnClickListener(object : MonkeySafeClickListener() {

            override fun onSafeClick(v: View) {
                viewActions.accept(DetailedReviewsModel.ScreenAction.OnLogoClick(model.gate, model.url))
            }
        })
    }

    private fun bindText(view: TextView, text: String) {
        view.text = text
        // Visibility is set both ways on every bind, so a recycled row that hid an empty field
        // shows it again for a review that has text.
        view.isVisible = text.isNotEmpty()
    }

    companion object {

        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<DetailedReviewsModel.ScreenAction>
        ): DetailedReviewsItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_review_item, parent, false) as DetailedReviewsItemView
            view.viewActions = viewActions
            return view
        }
    }
}
