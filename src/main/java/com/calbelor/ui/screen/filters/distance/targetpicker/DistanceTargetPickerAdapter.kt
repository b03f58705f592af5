/*
 * Shows the target picker's list, where group titles, destination points, the user-location row
 * and place kinds each get their own row view. bindTo replaces the whole list and redraws
 * everything. The relay is handed to every row that can be tapped, so taps go straight to the
 * fragment's viewActions. Title rows get no relay.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.screen.filters.distance.targetpicker.item.DestinationPointView
import com.calbelor.ui.screen.filters.distance.targetpicker.item.GroupTitleView
import com.calbelor.ui.screen.filters.distance.targetpicker.item.PoiView
import com.calbelor.ui.screen.filters.distance.targetpicker.item.UserLocationView
import com.jakewharton.rxrelay2.PublishRelay

class DistanceTargetPickerAdapter(
    private val viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
) : RecyclerView.Adapter<DistanceTargetPickerAdapter.ViewHolder>() {

    private var items: List<DistanceTargetPickerItemModel> = emptyList()

    /**
     * No diffing is done; every visible row is rebound on each call.
     */
    fun bindTo(items: List<DistanceTargetPickerItemModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Maps each model subtype to a view type; the when is exhaustive over the sealed class, so a
     * new subtype does not compile until it is given a type here.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is DistanceTargetPickerItemModel.GroupTitle -> TYPE_GROUP_TITLE
            is DistanceTargetPickerItemModel.DestinationPoint -> TYPE_DESTINATION_POINT
            is DistanceTargetPickerItemModel.Poi -> TYPE_POI
            is DistanceTargetPickerItemModel.UserLocation -> TYPE_USER_LOCATION
        }

    /**
     * TYPE_POI reaches the else branch, so any unmatched type also builds a PoiView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            when (viewType) {
                TYPE_GROUP_TITLE -> GroupTitleView.create(parent)
                TYPE_DESTINATION_POINT -> DestinationPointView.create(parent, viewActions)
                TYPE_USER_LOCATION -> UserLocationView.create(parent, viewActions)
                else -> PoiView.create(parent, viewActions)
            }
        )

    /**
     * The casts hold only because getItemViewType and onCreateViewHolder pair each model subtype
     * with its view; changing one mapping without the other throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is DistanceTargetPickerItemModel.GroupTitle -> (holder.itemView as GroupTitleView).bindTo(item)
            is DistanceTargetPickerItemModel.DestinationPoint -> (holder.itemView as DestinationPointView).bindTo(item)
            is DistanceTargetPickerItemModel.Poi -> (holder.itemView as PoiView).bindTo(item)
            is DistanceTargetPickerItemModel.UserLocation -> (holder.itemView as UserLocationView).bindTo(item)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val TYPE_GROUP_TITLE = 0
        const val TYPE_DESTINATION_POINT = 1
        const val TYPE_POI = 2
        const val TYPE_USER_LOCATION = 3
    }
}
