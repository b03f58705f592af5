/*
 * Turns the price filter into view models and writes slider changes back to it. viewModel merges
 * two sources. One rebuilds the model whenever the filter or the price data stream changes. The
 * other pushes drag-time models that show the dragged range without touching the filter.
 */
package com.calbelor.ui.screen.filters.price

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.ixdelia.filters.base.Filter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

/**
 * The price filter of the current results: its range, what is selected, and the selected prices
 * in the search currency (per night when the profile asks for it).
 */
open class PriceFilterInteractor @Inject constructor(
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val priceFormatter: PriceFormatter,
    private val currencySignFormatter: CurrencySignFormatter,
    private val profilePreferences: ProfilePreferences
) : PriceFilterContract.Interactor {

    /**
     * Carries only drag-time models and never stores them, so the next filter or data change
     * replaces what they showed.
     */
    private val trackingRelay = PublishRelay.create<PriceFilterViewModel>()

    private fun priceFilter(): PriceFilter? = filtersRepository.filters?.priceFilter

    override fun viewModel(): Observable<PriceFilterViewModel> {
        // defer looks up the filter at subscription time. Without a filter it emits a single Unit
        // so combineLatest can still fire, and the model then comes out NotInitialized.
        val filterChanges = Observable.defer {
            priceFilter()?.observe()?.map { Unit } ?: Observable.just(Unit)
        }
        return trackingRelay.mergeWith(
            Observables.combineLatest(filterChanges, filtersRepository.priceFilterDataStream) { _, _ ->
                createViewModel(null)
            }
        )
    }

    override fun changeSliderRange(sliderRange: ClosedFloatingPointRange<Double>) {
        val filter = priceFilter() ?: return
        val prevRange = filter.params ?: return
        // Does nothing unless a filter with params exists; a missing price data value is passed on
        // as an empty list.
        changePriceRange(filtersRepository.priceFilterDataStream.value ?: emptyList(), prevRange, sliderRange)
    }

    open fun changePriceRange(
        filteredPrices: List<Double>,
        prevRange: ClosedRange<Double>,
        newRange: ClosedFloatingPointRange<Double>
    ) {
        priceFilter()?.params = PriceFilter.Params(newRange.start, newRange.endInclusive)
    }

    override fun changePriceRangeTracking(sliderRange: ClosedFloatingPointRange<Double>) {
        trackingRelay.accept(createViewModel(sliderRange))
    }

    override fun resetPriceFilter() {
        priceFilter()?.reset()
    }

    private fun createViewModel(tracking: ClosedFloatingPointRange<Double>?): PriceFilterViewModel {
        val filter = priceFilter()
        val range = filter?.initialParams
        val params = filter?.params
        if (filter == null || filter.state == Filter.State.NOT_AVAILABLE || range == null || params == null) {
            return PriceFilterViewModel.NotInitialized
        }
        // A tracking range replaces the stored params only in this one model; range always stays
        // the filter's initial params.
        val selected = tracking ?: params
        return PriceFilterViewModel.Initialized(
            enabled = filter.isEnabled,
            range = range,
            selected = selected,
            label = "${format(selected.start)} \u2013 ${format(selected.endInclusive)}"
        )
    }

    private fun format(price: Double): String {
        val searchParams = searchRepository.searchStream.value?.initialData?.searchParams
        // The search's own currency wins; the profile currency is used only when there is no
        // search or it carries no currency.
        val currency = searchParams?.additionalData?.currency ?: profilePreferences.currency.get()
        // With the per-night preference on, 300.0 over 3 nights formats as 100.0. A night count of
        // 0 or less is raised to 1, and a missing count also means 1, so the division never uses
        // zero.
        val nights = if (profilePreferences.totalPricePerNight.get()) {
            searchParams?.calendarData?.nightsCount?.coerceAtLeast(1) ?: 1
        } else {
            1
        }
        return priceFormatter.format(price / nights, currency)
    }
}
