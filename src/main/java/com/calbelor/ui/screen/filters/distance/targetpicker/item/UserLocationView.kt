/*
 * Renders the current-location row of the distance target picker and forwards a location from its
 * embedded CurrentLocationView as a user-location action. create inflates the row, casts it to
 * this class and stores the shared relay. bindTo registers a listener on the child view that
 * converts each reported location to coordinates and pushes the result into the relay.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.calbelor.core.R
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewAction.OnUserLocationClick
import com.calbelor.ui.view.CurrentLocationView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class UserLocationView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DistanceTargetPickerItemModel.UserLocation> {

    lateinit var viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>

    /**
     * The model's contents are never read; binding only wires the listener.
     */
    override fun bindTo(model: DistanceTargetPickerItemModel.UserLocation) {
        findViewById<CurrentLocationView>(R.id.locationView).setLocationListener { location ->
            viewActions.accept(OnUserLocationClick(location.toCoordinates()))
        }
    }

    companion object {
        /**
         * Use this instead of plain inflation so viewActions is assigned before the child can
         * report a location.
         */
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
        ) =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_item_distance_target_picker_user_location,
                parent,
                false
            ) as UserLocationView)
                .apply { this.viewActions = viewActions }
    }
}
