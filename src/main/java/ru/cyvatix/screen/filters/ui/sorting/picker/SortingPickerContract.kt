/*
 * The sorting picker's view shows the available orders with one selected, and its presenter is
 * told which order was tapped.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.sort.SortingType

interface SortingPickerContract {
    interface View : MvpView {
        fun showSortingTypes(types: List<SortingType>, selected: SortingType)
    }

    interface Presenter : MvpPresenter<View> {
        fun sortingTypeSelected(type: SortingType)
    }
}
