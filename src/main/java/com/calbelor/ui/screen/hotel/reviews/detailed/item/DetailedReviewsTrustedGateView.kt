/*
 * Notice row shown above a booking gate's reviews, naming that gate inside a formatted string.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView

/**
 * Tells that the gate's reviews come only from guests who stayed.
 */
class DetailedReviewsTrustedGateView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DetailedReviewsModel.ViewModel.Item.TrustedGate> {

    override fun bindTo(model: DetailedReviewsModel.ViewModel.Item.TrustedGate) {
        // The gate name fills the string's format argument, so the wording comes from the
        // context's current resources.
        findViewById<TextView>(R.id.trustedGateText).text =
            context.getString(R.string.hl_hotel_reviews_trusted_gate, model.gate.name)
    }

    companion object {

        fun create(parent: ViewGroup): DetailedReviewsTrustedGateView {
            // Inflated unattached; the cast requires the layout's root to be this class.
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_review_item_trusted_gate, parent, false) as DetailedReviewsTrustedGateView
        }
    }
}
