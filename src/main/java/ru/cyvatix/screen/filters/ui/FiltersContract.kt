/*
 * The three roles of the filters screen: the view takes row lists, the presenter answers the
 * buttons and the row callbacks, and the interactor supplies the rows as a stream and carries out
 * apply and reset.
 */
package ru.cyvatix.screen.filters.ui

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable

interface FiltersContract {
    interface View : MvpView {
        fun setData(items: List<FiltersListItem>)
    }

    /**
     * Extends the adapter callback so the presenter can be handed straight to the adapter.
     */
    interface Presenter : MvpPresenter<View>, FiltersAdapter.Callback {
        fun applyFiltersClicked()
        fun resetFiltersClicked()
    }

    interface Interactor {
        fun observeViewModel(): Observable<List<FiltersListItem>>
        fun applyFilters()
        fun resetFilters()
    }
}
