/*
 * Narrows the generic multi-choice filter contract to agencies: the view also renders an
 * AgenciesFilter row, and the interactor adds nothing of its own.
 */
package com.calbelor.ui.screen.filters.agencies

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterContract
import com.calbelor.ui.view.recycler.ItemView

interface AgenciesFilterContract {

    interface View : MultiChoiceFilterContract.View, ItemView<FiltersItemModel.AgenciesFilter>

    interface Interactor : MultiChoiceFilterContract.Interactor
}
