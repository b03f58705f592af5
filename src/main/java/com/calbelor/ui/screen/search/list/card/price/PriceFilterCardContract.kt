/*
 * Extends the shared price filter contracts for the results card. The view adds three toasts for
 * ranges that held no hotels, and the interactor adds an adjustment stream and a range change that
 * also receives the prices currently shown.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.ui.screen.filters.price.PriceFilterContract
import io.reactivex.Observable

interface PriceFilterCardContract {

    interface View : PriceFilterContract.View {

        fun showFilterAdjustmentNoHotelsExpensiveToast(price: String)

        fun showFilterAdjustmentNoHotelsCheaperToast(price: String)

        fun showFilterAdjustmentNoHotelsToast()
    }

    interface Interactor : PriceFilterContract.Interactor {

        /**
         * The ranges that were snapped to the nearest prices because no hotel fell in them.
         */
        fun observeAdjustments(): Observable<PriceFilterCardInteractor.Adjustment>

        fun changePriceRange(
            filteredPrices: List<Double>,
            prevRange: ClosedRange<Double>,
            newRange: ClosedFloatingPointRange<Double>
        )
    }
}
