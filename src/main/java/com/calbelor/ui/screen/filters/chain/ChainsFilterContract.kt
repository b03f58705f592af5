package com.calbelor.ui.screen.filters.chain

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import io.reactivex.Observable

interface ChainsFilterContract {

    interface Interactor {

        val viewModel: Observable<MultiChoiceFilterModel>

        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
