/*
 * Renders a HotelInfoModel. create inflates the segment layout. Each bindTo call rebuilds the
 * header and the rows inside contentView from a LoadedData.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.toDetailsTitle
import com.calbelor.ui.view.recycler.ItemView

class HotelInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet), ItemView<HotelInfoModel> {

    /**
     * Empty is ignored, so the view keeps whatever an earlier LoadedData bound to it.
     */
    override fun bindTo(model: HotelInfoModel) {
        if (model is HotelInfoModel.LoadedData) {
            applyInfo(model)
        }
    }

    private fun applyInfo(model: HotelInfoModel.LoadedData) {
        findViewById<TextView>(R.id.header).text = model.hotelType.toDetailsTitle(resources)
        // Clearing first stops rows from piling up when the same view is bound again, as recycled
        // views are.
        findViewById<LinearLayout>(R.id.contentView).removeAllViews()
        // Adds one item per data entry, in the map's iteration order. The badges row, when there
        // is one, is always added last.
        model.data.entries.forEach { (infoData, text) ->
            findViewById<LinearLayout>(R.id.contentView)
                .addView(HotelInfoItemView.create(this).apply { bindTo(infoData.iconRes, text) })
        }
        if (model.badges.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.contentView)
                .addView(HotelInfoBadgesView.create(this).apply { bindTo(model.badges) })
        }
    }

    companion object {
        fun create(parent: ViewGroup): HotelInfoView {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_hotel_segment_info, parent, false) as HotelInfoView
        }
    }

}
