/*
 * Adapter delegate that renders the static header row of the summarized reviews list. It claims
 * only the Header item, inflates the header layout into an anonymous view holder, and binds
 * nothing because the row carries no data.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.header

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel

class SummarizedReviewsHeaderDelegate :
    AbsListItemAdapterDelegate<SummarizedReviewsModel.Item, SummarizedReviewsModel.Item, RecyclerView.ViewHolder>() {

    override fun isForViewType(
        item: SummarizedReviewsModel.Item,
        items: MutableList<SummarizedReviewsModel.Item>,
        position: Int
    ): Boolean {
        // Matches by equality against Header, so only that item, which the presenter puts first,
        // is drawn by this delegate.
        return (item == SummarizedReviewsModel.Item.Header)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflated root is cast to LinearLayout, so the layout's root element must be one or
        // creation throws a ClassCastException.
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.hl_hotel_rating_item_highlight_header,
                parent,
                false
            ) as LinearLayout
        ) {}
    }

    override fun onBindViewHolder(
        item: SummarizedReviewsModel.Item,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The header is static, there is nothing to bind
    }

}
