/*
 * Renders one score row, a rating view with its caption. create inflates the row, and bindTo
 * copies the model's score and title into it.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView

class ScoreItemView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs), ItemView<HotelPoiScoreItemViewModel> {

    override fun bindTo(model: HotelPoiScoreItemViewModel) {
        // Both child views are looked up by id on every bind rather than cached, so each call
        // searches this row's view tree.
        findViewById<RatingScoreView>(R.id.scoreView).bindTo(model.score)
        findViewById<TextView>(R.id.textView).text = model.title
    }

    companion object {
        /**
         * The cast requires the inflated layout's root to be this class. The row is not attached
         * to parent here.
         */
        fun create(parent: ViewGroup): ScoreItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_poi_score_item, parent, false) as ScoreItemView
    }
}
