package com.calbelor.ui.screen.filters.districts

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DistrictsFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.DistrictsFilter> {

        fun clicks(): Observable<Unit>

        fun bindTo(viewModel: MultiChoiceFilterModel)
    }

    interface Interactor {

        val viewModel: Observable<MultiChoiceFilterModel>

        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
