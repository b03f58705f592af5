package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ChainsPickerView : MvpView {

    val itemsClicks: Observable<MultiChoiceItemView.OnItemClick>

    fun bindTo(model: MultiChoiceFilterModel.Initialized)
}
