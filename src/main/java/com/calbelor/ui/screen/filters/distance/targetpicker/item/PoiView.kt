/*
 * Renders a point-of-interest row in the distance target picker and turns taps into a POI action.
 * create inflates the row layout, casts its root to PoiView and stores the shared action relay
 * before any binding happens. bindTo shows the target's title and an icon chosen from the target
 * together with the model's locationId. It then installs a fresh click listener that sends the
 * bound model through the relay.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.calbelor.core.R
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewAction.OnPoiClick
import com.calbelor.ui.utils.kotlin.icon
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class PoiView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DistanceTargetPickerItemModel.Poi> {

    /**
     * Assigned only by create; a click before it is set throws.
     */
    lateinit var viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>

    override fun bindTo(model: DistanceTargetPickerItemModel.Poi) {
        findViewById<TextView>(R.id.name).text = model.target.title(resources)
        // The icon lookup takes locationId along with the target, so both fields of the model feed
        // the image.
        findViewById<AppCompatImageView>(R.id.categoryIcon).setImageResource(model.target.icon(model.locationId))

        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) = viewActions.accept(OnPoiClick(model))
        })
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
        ) =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_item_distance_target_picker_poi,
                parent,
                false
            ) as PoiView)
                .apply { this.viewActions = viewActions }
    }
}
