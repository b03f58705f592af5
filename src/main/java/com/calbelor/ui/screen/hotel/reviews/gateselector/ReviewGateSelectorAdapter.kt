/*
 * Shows a list of review gate items and merges item selections into one stream. updateData swaps
 * the whole list and triggers a full rebind. Every view holder gets the same relay, so
 * observeSelections sees what any holder emits.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemModel
import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class ReviewGateSelectorAdapter : RecyclerView.Adapter<SimpleViewHolder<ReviewGateItemModel, ReviewGateItemView>>() {

    /**
     * A PublishRelay has no error or completion events, and a subscriber gets only the items
     * emitted after it subscribes.
     */
    private val selectionStream = PublishRelay.create<ReviewGateItemModel>()

    fun observeSelections(): Observable<ReviewGateItemModel> = selectionStream

    private var data = emptyList<ReviewGateItemModel>()

    /**
     * The list is replaced, not merged. notifyDataSetChanged rebinds every row, with no diffing or
     * item animations.
     */
    fun updateData(data: List<ReviewGateItemModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewHolder<ReviewGateItemModel, ReviewGateItemView> =
        SimpleViewHolder(ReviewGateItemView.create(parent), selectionStream)

    override fun onBindViewHolder(holder: SimpleViewHolder<ReviewGateItemModel, ReviewGateItemView>, position: Int) {
        holder.bindTo(data[position])
    }

}
