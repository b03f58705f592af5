/*
 * Describes the rating filter's MVP contract: the view renders view models and emits label clicks
 * and minimum-rating changes, and the interactor supplies view models and applies resets or new
 * minimums.
 */
package com.calbelor.ui.screen.filters.rating

import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface RatingFilterContract {

    interface View : MvpView, ItemView<Any> {

        fun bindTo(viewModel: RatingFilterViewModel)

        fun ratingLabelClicks(): Observable<Unit>

        fun minRatingChanges(): Observable<Int>
    }

    interface Interactor {

        fun viewModel(): Observable<RatingFilterViewModel>

        fun resetRatingFilter()

        fun changeMinRating(minRating: Int)
    }
}
