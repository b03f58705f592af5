package com.calbelor.ui.screen.filters.chain

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ChainsFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.ChainsFilter> {

        fun clicks(): Observable<Unit>

        fun bindTo(viewModel: MultiChoiceFilterModel)
    }

    interface Interactor {

        val viewModel: Observable<MultiChoiceFilterModel>

        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
