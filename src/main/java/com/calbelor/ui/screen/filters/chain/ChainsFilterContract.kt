/*
 * Ties the chains row to the shared multi-choice contract, adding only that the view binds the
 * filters list's chains item.
 */
package com.calbelor.ui.screen.filters.chain

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterContract
import com.calbelor.ui.view.recycler.ItemView

interface ChainsFilterContract {

    interface View : MultiChoiceFilterContract.View, ItemView<FiltersItemModel.ChainsFilter>

    interface Interactor : MultiChoiceFilterContract.Interactor
}
