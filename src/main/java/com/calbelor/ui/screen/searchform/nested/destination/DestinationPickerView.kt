/*
 * Destination picker view contract: clicks and typed queries leave as separate streams, and the
 * presenter pushes back a loading flag and a model to render.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface DestinationPickerView : MvpView {

    fun actionObservable(): Observable<ViewAction>

    fun queryObservable(): Observable<String>

    fun showLoading(show: Boolean)

    fun bindTo(model: DestinationPickerViewModel)

    sealed class ViewAction {
        // Has no payload, so one shared instance stands for every click.
        object MapPointClicked : ViewAction()
        data class UserLocationClicked(val coordinates: Coordinates) : ViewAction()
        data class DestinationClicked(val data: DestinationData) : ViewAction()
    }
}
