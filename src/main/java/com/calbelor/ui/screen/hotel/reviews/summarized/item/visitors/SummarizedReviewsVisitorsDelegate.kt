/*
 * Adapter delegate for the summarized-reviews list that claims only Visitors items, wraps a new
 * SummarizedReviewsVisitorsView in a SimpleViewHolder and binds the item to it. isForViewType
 * restricts which items reach onBindViewHolder, and that is why the cast there holds.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel
import com.calbelor.ui.view.recycler.SimpleViewHolder

class SummarizedReviewsVisitorsDelegate : AbsListItemAdapterDelegate<
    SummarizedReviewsModel.Item,
    SummarizedReviewsModel.Item,
    SimpleViewHolder<SummarizedReviewsModel.Item.Visitors, SummarizedReviewsVisitorsView>
    >() {

    override fun isForViewType(
        item: SummarizedReviewsModel.Item,
        items: MutableList<SummarizedReviewsModel.Item>,
        position: Int
    ): Boolean = item is SummarizedReviewsModel.Item.Visitors

    override fun onCreateViewHolder(parent: ViewGroup): SimpleViewHolder<SummarizedReviewsModel.Item.Visitors, SummarizedReviewsVisitorsView> =
        SimpleViewHolder(SummarizedReviewsVisitorsView.create(parent))

    /**
     * Payloads are ignored, so every bind redraws the whole view from the item.
     */
    override fun onBindViewHolder(
        item: SummarizedReviewsModel.Item,
        holder: SimpleViewHolder<SummarizedReviewsModel.Item.Visitors, SummarizedReviewsVisitorsView>,
        payloads: MutableList<Any>
    ) = holder.bindTo(item as SummarizedReviewsModel.Item.Visitors)
}
