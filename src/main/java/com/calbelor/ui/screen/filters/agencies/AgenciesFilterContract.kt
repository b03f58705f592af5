package com.calbelor.ui.screen.filters.agencies

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import io.reactivex.Observable

interface AgenciesFilterContract {

    interface Interactor {

        val viewModel: Observable<MultiChoiceFilterModel>

        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
