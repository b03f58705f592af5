/*
 * Each hotel badge of the model becomes one white-on-colour TextView.
 */
package com.calbelor.ui.view.badge

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * Lays the hotel's badges out as coloured labels that wrap onto new lines.
 */
class BadgeFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun bindTo(model: BadgeLayoutViewModel) {
        // Every bind starts from an empty layout, so rebinding replaces the labels instead of
        // adding to them.
        removeAllViews()
        // 4dp in pixels, truncated: density 2.75 gives 11.
        val padding = (4 * resources.displayMetrics.density).toInt()
        model.hotelBadgeVMs.forEach { badge ->
            addView(TextView(context).apply {
                text = badge.label
                setTextColor(Color.WHITE)
                setBackgroundColor(badge.color)
                setPadding(padding, 0, padding, 0)
            })
        }
    }
}
