/*
 * Shows a hotel's badges: create inflates the layout and casts its root to this class, and bindTo
 * maps each badge to a label and color pair for the flexbox child it finds by id.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.api.model.Badge
import com.calbelor.core.R
import com.calbelor.ui.view.badge.BadgeFlexboxLayout
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.calbelor.ui.view.badge.BadgeLayoutViewModel.HotelBadge

class HotelInfoBadgesView(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    companion object {

        /**
         * The parent only supplies layout params, because attachToRoot is false, so the caller
         * must add the returned view itself.
         */
        fun create(parent: ViewGroup): HotelInfoBadgesView {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_hotel_info_badges_view,
                parent,
                false
            ) as HotelInfoBadgesView
        }
    }

    /**
     * The map keeps the input order of the badges, and an empty list still passes an empty model
     * to the flexbox.
     */
    fun bindTo(model: List<Badge>) {
        findViewById<BadgeFlexboxLayout>(R.id.badgesLayout).bindTo(
            BadgeLayoutViewModel(
                model.map { badge ->
                    HotelBadge(
                        badge.label,
                        badge.color
                    )
                }
            )
        )
    }
}
