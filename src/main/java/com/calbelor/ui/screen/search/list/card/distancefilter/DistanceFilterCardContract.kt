/*
 * Declares the distance filter card's MVP pieces. The view emits slider distances and renders a
 * model, and the interactor turns distances into filter changes or label updates and streams
 * models back. The sealed model says whether to show the full card, refresh only its label, or
 * hide it.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DistanceFilterCardContract {

    interface View : MvpView {
        fun bindTo(viewModel: ViewModel)

        /**
         * The distance the slider was let go at, in metres.
         */
        fun distanceChanges(): Observable<Double>

        /**
         * The distance under the slider while it is dragged, for the label only.
         */
        fun distanceTrackingChanges(): Observable<Double>
    }

    interface Interactor {
        fun viewModel(): Observable<ViewModel>
        fun changeDistance(distance: Double)
        fun changeDistanceTracking(distance: Double)
    }

    sealed class ViewModel {
        /**
         * The max distance [sliderValue] within [sliderRange], in metres, as [label]; [targetTitle]
         * names what the distance is measured to.
         */
        data class Initialized(
            val label: String,
            val targetTitle: String,
            val sliderValue: Double,
            val sliderRange: ClosedFloatingPointRange<Double>
        ) : ViewModel()

        /**
         * Only the value label changes; the slider position and title stay as they were last
         * bound.
         */
        data class DistanceLabel(val label: String) : ViewModel()

        object NotInitialized : ViewModel()
    }
}
