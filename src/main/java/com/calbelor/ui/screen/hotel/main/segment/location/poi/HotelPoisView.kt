/*
 * Shows nearby places as a vertical stack of text rows, rebuilt from the list on every bind.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poi

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The places near the hotel, one row each: icon, title and distance.
 */
class HotelPoisView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    init {
        orientation = VERTICAL
    }

    fun bindTo(pois: List<DistancePoiItemViewModel>) {
        // Clearing first makes each bind replace the rows rather than append; an empty list leaves
        // no rows.
        removeAllViews()
        pois.forEach { poi ->
            addView(TextView(context).apply {
                setCompoundDrawablesWithIntrinsicBounds(poi.iconRes, 0, 0, 0)
                text = "${poi.title} ${poi.distance}"
            })
        }
    }
}
