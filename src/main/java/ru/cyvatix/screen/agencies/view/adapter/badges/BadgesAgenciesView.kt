/*
 * Rebuilds its children on each bind: one TextView per badge, in list order, each with its label
 * from a fixed string resource.
 */
package ru.cyvatix.screen.agencies.view.adapter.badges

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.Badge

/**
 * The badges of a gate in a row, one label each.
 */
class BadgesAgenciesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun bindView(badges: List<Badge>) {
        // Cleared first, so a row reused for another gate does not keep the old badges.
        removeAllViews()
        badges.forEach { badge ->
            addView(TextView(context).apply {
                setText(title(badge))
                setPadding(0, 0, resources.getDimensionPixelSize(R.dimen.agency_badge_margin), 0)
            })
        }
    }

    /**
     * There is no else branch, so a new Badge value fails to compile until it is mapped here.
     */
    private fun title(badge: Badge): Int = when (badge) {
        Badge.AIRLINE -> R.string.agency_badge_airline
        Badge.INSTANT_BOOKING -> R.string.agency_badge_instant_booking
        Badge.MOBILE_VERSION -> R.string.agency_badge_mobile_version
        Badge.AUTOFILL -> R.string.agency_badge_autofill
    }
}
