/*
 * Defines the contract between the distance filter row and its interactor. The view exposes click
 * and slider streams and renders a DistanceFilterViewModel; the interactor produces those models
 * and accepts distance edits.
 */
package com.calbelor.ui.screen.filters.distance

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DistanceFilterContract {
    interface View : MvpView, ItemView<FiltersItemModel.DistanceFilter> {
        fun targetClicks(): Observable<Unit>
        fun distanceLabelClicks(): Observable<Unit>
        fun distanceChanges(): Observable<Double>
        /**
         * This pairs with Interactor.changeDistanceTracking, which only relabels the row and does
         * not touch the filter.
         */
        fun distanceTrackingChanges(): Observable<Double>
        fun selectOnMapButtonClicks(): Observable<Unit>
        fun bindTo(viewModel: DistanceFilterViewModel)
    }

    interface Interactor {
        fun viewModel(): Observable<DistanceFilterViewModel>
        fun changeDistance(distance: Double)
        fun changeDistanceTracking(distance: Double)
        fun resetDistance()
    }
}
