/*
 * Renders one point-of-interest distance row in a list and reports taps on it. The companion
 * create inflates the row and hands it the shared action relay. After that, bindTo fills in the
 * icon, title, distance and divider, and emits an OnItemClick action carrying the bound model.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.poi.DistanceMapPoiItemViewModel
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class DistanceItemView(
    context: Context,
    attributeSet: AttributeSet,
) : ConstraintLayout(context, attributeSet), ItemView<DistanceMapPoiItemViewModel> {

    /**
     * Only create sets this relay, so a row inflated any other way throws on its first tap,
     * because this lateinit property is still unset.
     */
    private lateinit var viewActions: PublishRelay<Any>

    override fun bindTo(model: DistanceMapPoiItemViewModel) {
        findViewById<ImageView>(R.id.icon).setImageResource(model.drawableId)
        findViewById<TextView>(R.id.title).text = model.title.capitalize()
        findViewById<TextView>(R.id.distanceTextView).text = model.distance
        // The divider shows under every row except the one the model flags as last.
        findViewById<View>(R.id.divider).visibility = if (!model.isLast) View.VISIBLE else View.GONE
        // Registering the listener again on every bind replaces the previous one, so a recycled
        // row reports the model it currently shows.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(PoiScoresView.Action.OnItemClick(model))
            }
        })
    }

    companion object {

        /**
         * The cast holds only while the layout's root element is this class, and passing
         * attachToRoot as false leaves adding the row to the caller.
         */
        fun create(parent: ViewGroup, viewActions: PublishRelay<Any>): DistanceItemView =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_poi_score_distance_item, parent, false) as DistanceItemView)
                .apply { this.viewActions = viewActions }
    }
}
