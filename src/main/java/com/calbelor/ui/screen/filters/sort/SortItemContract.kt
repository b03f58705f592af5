/*
 * Contract between the sort row and its presenter: the view reports taps and renders
 * SortItemViewModel, and the interactor supplies that model as a stream.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface SortItemContract {

    interface View : MvpView, ItemView<FiltersItemModel.SortItem> {
        fun clicks(): Observable<Unit>
        fun bindTo(viewModel: SortItemViewModel)
    }

    interface Interactor {
        fun viewModel(): Observable<SortItemViewModel>
    }
}
