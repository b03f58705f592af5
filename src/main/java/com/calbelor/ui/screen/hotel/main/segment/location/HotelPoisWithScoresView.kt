/*
 * Shows a list of points of interest together with their scores and a button for more. The child
 * views come from a layout that is inflated into this ConstraintLayout during construction.
 */
package com.calbelor.ui.screen.hotel.main.segment.location

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.location.poi.DistancePoiItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poi.HotelPoisView
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresView
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresViewModel
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

class HotelPoisWithScoresView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    init {
        inflate(context, R.layout.hl_view_hotel_pois_with_scores, this)
    }

    /**
     * Scores must be non-null here, unlike HotelLocationModel.poiScores, so callers have to check
     * for null first.
     */
    fun bindTo(pois: List<DistancePoiItemViewModel>, scores: HotelPoiScoresViewModel) {
        findViewById<HotelPoisView>(R.id.poisView).bindTo(pois)
        findViewById<HotelPoiScoresView>(R.id.scoresView).bindTo(scores)
    }

    /**
     * Emits Unit on each button click. Subscribing sets the button's click listener, so only the
     * latest subscription receives clicks.
     */
    fun observeMorePoisClicks(): Observable<Unit> {
        return findViewById<Button>(R.id.morePoisButton).clicks()
    }

}
