/*
 * Declares the multi-choice filter picker's view contract: it emits item taps as an Rx stream and
 * renders an initialized filter model.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface MultiChoicePickerView : MvpView {

    val itemsClicks: Observable<MultiChoiceItemView.OnItemClick>

    fun bindTo(model: MultiChoiceFilterModel.Initialized)
}
