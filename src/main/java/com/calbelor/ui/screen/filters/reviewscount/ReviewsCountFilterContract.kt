/*
 * Declares the two sides of a reviews-count filter item: a View that binds a view model and emits
 * slider ranges and label clicks, and an Interactor that supplies that view model and takes the
 * same inputs as calls.
 */
package com.calbelor.ui.screen.filters.reviewscount

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable
import kotlin.ranges.ClosedFloatingPointRange

interface ReviewsCountFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.ReviewsCountFilter> {
        fun bindTo(viewModel: ReviewsCountFilterViewModel)
        fun sliderRangeChanges(): Observable<ClosedFloatingPointRange<Double>>
        fun sliderRangeChangesTracking(): Observable<ClosedFloatingPointRange<Double>>
        /**
         * The presenter turns each click into a filter reset, so the Unit value carries no data.
         */
        fun labelClicks(): Observable<Unit>
    }

    interface Interactor {
        fun viewModel(): Observable<ReviewsCountFilterViewModel>
        fun changeSliderRange(range: ClosedFloatingPointRange<Double>)
        fun changeSliderRangeTracking(range: ClosedFloatingPointRange<Double>)
        fun resetFilter()
    }
}
