/*
 * Contract for the guests picker: the presenter pushes GuestsData through bindTo, and the view
 * reports user input as a stream of Action values.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import com.calbelor.sdk.model.params.GuestsData
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface GuestsPickerMvpView : MvpView {

    fun bindTo(data: GuestsData)

    fun observeActions(): Observable<Action>

    sealed class Action {
        object ApplyClicked : Action()
        data class GuestsDataChanged(val data: GuestsData) : Action()
    }
}
