/*
 * Static title row of the detailed list. It carries no data, so it only needs inflating.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView

/**
 * The detailed reviews list's title; there is nothing to bind.
 */
class DetailedReviewsHeaderView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DetailedReviewsModel.ViewModel.Item.Header> {

    companion object {

        fun create(parent: ViewGroup): DetailedReviewsHeaderView {
            // The cast holds only if the layout's root is this class. The row is returned
            // unattached for the list to add.
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_review_item_header, parent, false) as DetailedReviewsHeaderView
        }
    }
}
