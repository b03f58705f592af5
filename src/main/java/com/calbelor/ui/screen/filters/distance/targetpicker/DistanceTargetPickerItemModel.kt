/*
 * Rows of the target picker list, each drawn by its own row view in the adapter. DestinationPoint
 * and Poi carry the target to apply; UserLocation carries none, because its location comes with
 * the tap.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.core.filters.DistanceTarget

sealed class DistanceTargetPickerItemModel {

    data class GroupTitle(val title: String) : DistanceTargetPickerItemModel()

    /**
     * The searched destination, or a point on the map (a MapPoint target) to be chosen in the
     * location picker.
     */
    data class DestinationPoint(val target: DistanceTarget) : DistanceTargetPickerItemModel()

    object UserLocation : DistanceTargetPickerItemModel()

    /**
     * A kind of place the found hotels have a nearest point of; [locationId] is the searched city.
     */
    data class Poi(val target: DistanceTarget, val locationId: Int) : DistanceTargetPickerItemModel()
}
