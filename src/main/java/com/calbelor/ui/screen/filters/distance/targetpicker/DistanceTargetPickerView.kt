/*
 * Contract between presenter and screen: the screen emits user actions and renders models pushed
 * to bindTo, while action results drive navigation.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.api.model.Coordinates
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DistanceTargetPickerView : MvpView {
    val viewActions: Observable<ViewAction>
    fun bindTo(model: ViewModel)

    data class ViewModel(val items: List<DistanceTargetPickerItemModel>)

    /**
     * Each action carries what was clicked, or the user's coordinates, for the interactor to
     * handle.
     */
    sealed class ViewAction {
        class OnSearchPointClick(val item: DistanceTargetPickerItemModel.DestinationPoint) : ViewAction()
        class OnUserLocationClick(val location: Coordinates) : ViewAction()
        class OnPoiClick(val item: DistanceTargetPickerItemModel.Poi) : ViewAction()
    }

    sealed class ViewActionResult {
        object OpenLocationChooser : ViewActionResult()
        object BackToPreviousScreen : ViewActionResult()
    }
}
