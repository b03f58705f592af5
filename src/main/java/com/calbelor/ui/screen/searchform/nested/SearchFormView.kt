/*
 * The screen shows the SearchParams given to bindTo and reports each tap on destination, dates,
 * guests or search as a ViewAction on the stream from actionObservable.
 */
package com.calbelor.ui.screen.searchform.nested

import com.calbelor.sdk.model.SearchParams
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface SearchFormView : MvpView {

    fun bindTo(searchParams: SearchParams)

    fun actionObservable(): Observable<ViewAction>

    sealed class ViewAction {
        object DestinationClicked : ViewAction()
        object CheckInClicked : ViewAction()
        object CheckOutClicked : ViewAction()
        object GuestsClicked : ViewAction()
        object SearchClicked : ViewAction()
    }
}
