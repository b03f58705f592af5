/*
 * Contract between the airport picker's fragment and presenter. The view only receives ready rows,
 * and the presenter also serves as the adapter's Callback, so row clicks reach it directly.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.airports.picker.adapter.AirportFiltersPickerAdapter

interface AirportFiltersPickerContract {
    interface View : MvpView {
        fun setData(items: List<FiltersListItem>)
    }

    interface Presenter : MvpPresenter<View>, AirportFiltersPickerAdapter.Callback {
        fun segmentIndexSelected(index: Int)
        fun applyClicked()
    }
}
