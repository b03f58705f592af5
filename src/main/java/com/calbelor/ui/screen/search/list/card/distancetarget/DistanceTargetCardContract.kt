/*
 * Declares the distance target card's MVP pieces. The view reports tapped targets and renders a
 * model, and the interactor streams models and switches the filter's target. The model either
 * lists the selectable targets or hides the card.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.core.filters.DistanceTarget
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DistanceTargetCardContract {

    interface View : MvpView {
        fun bindTo(viewModel: ViewModel)
        fun targetClicks(): Observable<DistanceTarget>
    }

    interface Interactor {
        fun viewModel(): Observable<ViewModel>
        fun changeTarget(target: DistanceTarget)
    }

    sealed class ViewModel {
        /**
         * The current target's [title], the filter's max distance as [distanceLabel], and the
         * targets the user can pick, the current one [Target.selected].
         */
        data class Initialized(
            val title: String,
            val distanceLabel: String,
            val targets: List<Target>
        ) : ViewModel()

        object NotInitialized : ViewModel()
    }

    /**
     * One choice in the list; selected marks the filter's current target.
     */
    data class Target(val target: DistanceTarget, val title: String, val selected: Boolean)
}
