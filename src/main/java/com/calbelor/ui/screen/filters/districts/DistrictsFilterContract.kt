package com.calbelor.ui.screen.filters.districts

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import io.reactivex.Observable

interface DistrictsFilterContract {

    interface Interactor {

        val viewModel: Observable<MultiChoiceFilterModel>

        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
