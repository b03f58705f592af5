/*
 * Results map view: renders each view model pushed to it and reports user actions as a stream.
 */
package com.calbelor.ui.screen.search.map

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ResultsMapView : MvpView {

    fun bindTo(viewModel: ResultsMapModel.ViewModel)

    fun observeViewActions(): Observable<ResultsMapModel.ViewAction>
}
