/*
 * Renders one destination-point row of the distance target picker list and reports taps on it as a
 * search-point action. The companion create inflates the row layout, casts its root to this class
 * and stores the shared action relay. bindTo then fills in the name and installs a click listener
 * that pushes the bound model into that relay, so create must run before any tap.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewAction.OnSearchPointClick
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class DestinationPointView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DistanceTargetPickerItemModel.DestinationPoint> {

    /**
     * Shared with the picker's other rows and read only when a tap fires, so an instance inflated
     * some other way throws on its first click.
     */
    lateinit var viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>

    override fun bindTo(model: DistanceTargetPickerItemModel.DestinationPoint) {
        findViewById<TextView>(R.id.name).text = model.target.title(resources)

        // Replaced on every bind, so a recycled row always sends the model it currently shows.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) = viewActions.accept(OnSearchPointClick(model))
        })
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
        ) =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_item_distance_target_picker_destination_point,
                parent,
                false
            ) as DestinationPointView)
                .apply { this.viewActions = viewActions }
    }
}
