/*
 * Presenter for the price filter card that extends the shared price filter presenter. It adds two
 * subscriptions on attach. One turns interactor adjustments into toast messages, and the other
 * tags range changes as applied from the results screen for analytics.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchPreferences
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers

class PriceFilterCardPresenter(
    searchPreferences: SearchPreferences,
    private val priceFormatter: PriceFormatter,
    private val interactor: PriceFilterCardContract.Interactor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val rxSchedulers: RxSchedulers
) : PriceFilterPresenter<PriceFilterCardContract.View>(interactor, rxSchedulers) {

    /**
     * The currency is read once, when the presenter is constructed, and later used to format toast
     * prices.
     */
    private val currency = searchPreferences.searchParams.get().additionalData.currency

    override fun attachView(view: PriceFilterCardContract.View) {
        super.attachView(view)

        // Adjustments are subscribed on the io scheduler and delivered on the ui scheduler before
        // the view is touched.
        interactor.observeAdjustments()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach { (segment, adjustedRange, priceRange) ->
                val adjustedStart = adjustedRange.start
                val adjustedEnd = adjustedRange.endInclusive
                val priceStart = priceRange.start
                val priceEnd = priceRange.endInclusive
                // Example: prices span 100..250, and the start moves from 50 to 260 with end 300.
                // That gives START, and adjustedEnd 300 >= 250, so the expensive toast shows the
                // adjusted start. Moving the end to 80 with start 50 gives END, and since 50 <=
                // 100 the cheaper toast appears. BOTH, NONE and the other cases fall to the
                // generic toast.
                when {
                    segment == PriceFilterCardInteractor.Adjustment.Segment.START && adjustedEnd >= priceEnd
                    -> view.showFilterAdjustmentNoHotelsExpensiveToast(priceFormatter.format(adjustedStart, currency))

                    segment == PriceFilterCardInteractor.Adjustment.Segment.END && adjustedStart <= priceStart
                    -> view.showFilterAdjustmentNoHotelsCheaperToast(priceFormatter.format(adjustedEnd, currency))

                    else -> view.showFilterAdjustmentNoHotelsToast()
                }
            }
        // Each range change emitted by the view records RESULTS as the filter apply source. This
        // work is observed on the io scheduler.
        view.priceRangeChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach {
                analyticsInteractor.fillWithFiltersApplySource(FiltersAnalytics.FilterApplySource.RESULTS)
            }
    }
}
