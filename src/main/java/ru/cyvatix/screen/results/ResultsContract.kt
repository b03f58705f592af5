/*
 * Splits the results screen into a view and a presenter. The view shows search progress, results,
 * the empty state, errors, the sort order and the subscribe button. The presenter takes sorting
 * taps and ticket taps.
 */
package ru.cyvatix.screen.results

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.results.viewmodel.ResultsViewModel
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.sort.SortingType

interface ResultsContract {
    interface View : MvpView {
        fun showSearching(foundCount: Int)
        fun showResults(viewModel: ResultsViewModel)
        fun showEmpty(title: String)
        fun showSearchError()
        fun showSortingType(type: SortingType)

        fun setSubscribeButtonState(state: SubscribeButtonState)

        fun showSubscriptionError()
    }

    interface Presenter : MvpPresenter<View> {
        fun sortingClicked()
        fun ticketClicked(sign: String)
    }
}
