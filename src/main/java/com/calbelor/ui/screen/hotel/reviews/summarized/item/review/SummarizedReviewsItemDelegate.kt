/*
 * Adapter delegate for the review-highlight rows of the summarized reviews list. It accepts only
 * ReviewHighlight items and inflates the highlight layout as a SummarizedReviewsItemView inside a
 * SimpleViewHolder. On bind it unwraps the highlight and hands it to the holder.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel
import com.calbelor.ui.view.recycler.SimpleViewHolder

class SummarizedReviewsItemDelegate :
    AbsListItemAdapterDelegate<SummarizedReviewsModel.Item, SummarizedReviewsModel.Item, SimpleViewHolder<HotelRatingsData.HotelReviewHighlight, SummarizedReviewsItemView>>() {

    override fun isForViewType(
        item: SummarizedReviewsModel.Item,
        items: MutableList<SummarizedReviewsModel.Item>,
        position: Int
    ): Boolean {
        return item is SummarizedReviewsModel.Item.ReviewHighlight
    }

    /**
     * The cast requires the layout's root to be a SummarizedReviewsItemView; passing false leaves
     * attaching the view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup): SimpleViewHolder<HotelRatingsData.HotelReviewHighlight, SummarizedReviewsItemView> {
        return SimpleViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.hl_adapter_item_highlight,
                parent,
                false
            ) as SummarizedReviewsItemView
        )
    }

    override fun onBindViewHolder(
        item: SummarizedReviewsModel.Item,
        holder: SimpleViewHolder<HotelRatingsData.HotelReviewHighlight, SummarizedReviewsItemView>,
        payloads: MutableList<Any>
    ) {
        // The cast holds because isForViewType routes only ReviewHighlight items here; payloads
        // are ignored, so every bind sets the full highlight again.
        val reviewHighlight = (item as SummarizedReviewsModel.Item.ReviewHighlight).reviewHighlight
        holder.bindTo(reviewHighlight)
    }

}
