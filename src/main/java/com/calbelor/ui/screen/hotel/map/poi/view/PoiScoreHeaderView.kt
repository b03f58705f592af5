/*
 * Renders a section header in the point-of-interest score list, with a title, an optional logo and
 * vertical padding that depends on whether the header comes first. create inflates the view, and
 * bindTo then adjusts it for each header item.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.poi.HeaderListItem
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils

class PoiScoreHeaderView(
    context: Context,
    attributeSet: AttributeSet,
) : LinearLayout(context, attributeSet), ItemView<HeaderListItem> {

    override fun bindTo(model: HeaderListItem) {
        findViewById<TextView>(R.id.titleTextView).text = model.text
        // The first header hides the logo, and every later header shows it.
        findViewById<ImageView>(R.id.logoImageView).visibility = if (!model.isFirst) View.VISIBLE else View.GONE
        if (model.isFirst) {
            // Both branches set top and bottom padding explicitly, so a recycled header never
            // keeps the other case's values. For example, a first header gets 0 top and 10 dp
            // bottom, while later ones get 30 dp top and 0 bottom.
            setPaddingRelative(paddingStart, 0, paddingEnd, AndroidUtils.dpToPx(context, 10))
        } else {
            setPaddingRelative(paddingStart, AndroidUtils.dpToPx(context, 30), paddingEnd, 0)
        }
    }

    companion object {

        fun create(parent: ViewGroup): PoiScoreHeaderView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_view_poi_score_header, parent, false) as PoiScoreHeaderView
    }
}
