/*
 * Contract shared by the multi-choice rows: the view reports taps and renders
 * MultiChoiceFilterModel, and the interactor exposes that model as a stream and toggles single
 * items.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

/**
 * What the multi-choice rows (chains, districts, agencies) share: the row shows its filter's
 * choices, the interactor holds them.
 */
interface MultiChoiceFilterContract {

    interface View : MvpView {

        fun clicks(): Observable<Unit>

        fun bindTo(viewModel: MultiChoiceFilterModel)
    }

    interface Interactor {

        val viewModel: Observable<MultiChoiceFilterModel>

        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
