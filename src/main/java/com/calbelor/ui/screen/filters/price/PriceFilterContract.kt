/*
 * Sets out the two sides of the price filter. The view reports label clicks and price range
 * changes, and it draws whatever PriceFilterViewModel it is given. The interactor streams view
 * models back and accepts new ranges or a reset.
 */
package com.calbelor.ui.screen.filters.price

import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

import kotlin.ranges.ClosedFloatingPointRange

interface PriceFilterContract {

    interface View : MvpView, ItemView<Any> {

        fun priceLabelClicks(): Observable<Unit>

        fun priceRangeChanges(): Observable<ClosedFloatingPointRange<Double>>

        /**
         * Reports the range while the slider is still being dragged; priceRangeChanges reports the
         * range once it is set.
         */
        fun priceRangeTrackingChanges(): Observable<ClosedFloatingPointRange<Double>>

        fun bindTo(viewModel: PriceFilterViewModel)
    }

    interface Interactor {

        fun viewModel(): Observable<PriceFilterViewModel>

        fun changeSliderRange(sliderRange: ClosedFloatingPointRange<Double>)

        fun changePriceRangeTracking(sliderRange: ClosedFloatingPointRange<Double>)

        fun resetPriceFilter()
    }
}
