/*
 * Narrows the shared multi-choice filter contract to districts: the view is also an ItemView of
 * the DistrictsFilter row model, and the interactor adds nothing of its own.
 */
package com.calbelor.ui.screen.filters.districts

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterContract
import com.calbelor.ui.view.recycler.ItemView

interface DistrictsFilterContract {

    interface View : MultiChoiceFilterContract.View, ItemView<FiltersItemModel.DistrictsFilter>

    interface Interactor : MultiChoiceFilterContract.Interactor
}
