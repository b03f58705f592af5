/*
 * Custom LinearLayout row that shows one quote string. Its create factory inflates the quote
 * layout without attaching it and binds the text at once, so callers receive a filled view to add
 * themselves.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class SummarizedReviewsItemQuoteView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs),
    ItemView<String> {

    /**
     * The child is looked up on every bind, so the layout must contain a TextView with id quote.
     */
    override fun bindTo(data: String) {
        findViewById<TextView>(R.id.quote).text = data
    }

    companion object {
        fun create(parent: ViewGroup, data: String): SummarizedReviewsItemQuoteView {
            return (LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.hl_hotel_rating_item_highlight_quote,
                    parent,
                    false
                ) as SummarizedReviewsItemQuoteView).apply {
                bindTo(data)
            }
        }
    }

}
