/*
 * Sets out the MVP roles for one segment's filter screen. The view shows filter items. The
 * presenter takes the segment choice, apply clicks and adapter callbacks. The interactor holds the
 * segment index and streams item lists.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable
import ru.cyvatix.screen.filters.ui.FiltersListItem

interface SegmentFiltersContract {
    interface View : MvpView {
        fun setData(items: List<FiltersListItem>)
    }

    interface Presenter : MvpPresenter<View>, SegmentFiltersAdapter.Callback {
        fun segmentIndexSelected(index: Int)
        fun applyFiltersClicked()
    }

    interface Interactor {
        var segmentIndex: Int
        fun observeViewModel(): Observable<List<FiltersListItem>>
    }
}
