/*
 * Custom LinearLayout row that shows a score's label and its value through a RatingScoreView. Its
 * create factory only inflates the rating layout without attaching it, so callers must call bindTo
 * before the row shows any data.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.ratings.Score
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView

class SummarizedReviewsItemRatingView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs),
    ItemView<Score> {

    /**
     * Both children are looked up on every bind; the layout must hold a TextView with id textView
     * and a RatingScoreView with id scoreView.
     */
    override fun bindTo(score: Score) {
        findViewById<TextView>(R.id.textView).text = score.text
        findViewById<RatingScoreView>(R.id.scoreView).bindTo(score.value)
    }

    companion object {
        fun create(parent: ViewGroup): SummarizedReviewsItemRatingView {
            return LayoutInflater.from(parent.context).inflate(
                R.layout.hl_hotel_rating_item_highlight_rating,
                parent,
                false
            ) as SummarizedReviewsItemRatingView
        }
    }

}
