/*
 * A Toolbar that shows the hotel name as its title; the back navigation icon is set once, at
 * construction.
 */
package com.calbelor.ui.screen.hotel.main.segment.appbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.calbelor.core.R

/**
 * The hotel screen's top bar inside the collapsing header: the back icon, the hotel's title once
 * the header collapses, and the favourite button.
 */
class HotelAppBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    init {
        setNavigationIcon(R.drawable.hl_ic_hotel_back)
    }

    /**
     * Only the name is bound; the model's search params are not used here.
     */
    fun bindTo(model: HotelAppBarModel) {
        title = model.hotelName
    }
}
