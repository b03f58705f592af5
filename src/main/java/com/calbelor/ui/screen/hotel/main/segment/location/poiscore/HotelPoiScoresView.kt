/*
 * Shows POI scores as a vertical stack of text rows, one per score, with the signals text always
 * last.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poiscore

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The hotel's POI scores, one row each (title and score), then the signals text.
 */
class HotelPoiScoresView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    init {
        orientation = VERTICAL
    }

    fun bindTo(model: HotelPoiScoresViewModel) {
        // Clearing first makes each bind replace all rows; with no scores only the signals row
        // remains.
        removeAllViews()
        model.scores.forEach { score ->
            addView(TextView(context).apply { text = "${score.title} ${score.score}" })
        }
        addView(TextView(context).apply { text = model.signals })
    }
}
