/*
 * Binds ratings segment states to an inflated layout: only LoadedData changes the text views,
 * rebuilding one score row per aspect.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

/**
 * The ratings segment: the hotel's rating with its reviews count, then one row per rated aspect.
 * Ratings and scores come on a 0..100 scale and show on a 0..10 one.
 */
class RatingsView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs),
    ItemView<RatingsModel> {

    override fun bindTo(model: RatingsModel) {
        if (model is RatingsModel.LoadedData) {
            // Rating 86 shows as 8.6, with one decimal, beside the reviews count.
            findViewById<TextView>(R.id.ratingView).text =
                context.getString(R.string.hl_hotel_list_item_rating_with_reviews, model.rating / 10.0, model.reviewsCount)
            val scoresView = findViewById<LinearLayout>(R.id.scoresView)
            // Clearing first keeps repeated binds from stacking score rows.
            scoresView.removeAllViews()
            model.scores.forEach { score ->
                scoresView.addView(TextView(context).apply {
                    // A score of 75 shows as 7.5 beside its text.
                    text = context.getString(R.string.hl_hotel_rating_score, score.text, score.value / 10.0)
                })
            }
        }
    }

    companion object {

        fun create(parent: ViewGroup): RatingsView {
            // The layout is inflated without attaching; the cast holds only while its root is a
            // RatingsView with ratingView and scoresView inside.
            return LayoutInflater
                .from(parent.context)
                .inflate(R.layout.hl_hotel_segment_ratings, parent, false) as RatingsView
        }
    }
}
