/*
 * Text view that prints an integer score divided by ten, with one decimal.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item.review

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A score out of 100, shown out of 10 (91 shows as 9.1).
 */
class DetailedReviewsItemRatingScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bindTo(score: Int) {
        // Formats with the default locale, so the separator may be a comma, as in 9,1.
        text = String.format("%.1f", score / 10.0)
    }
}
