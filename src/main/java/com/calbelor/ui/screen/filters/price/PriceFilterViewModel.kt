/*
 * Initialized carries enabled, which PriceFilterView shows as the label's checked state. Its range
 * and selected are Doubles that the view rounds outward onto its whole-number range bar.
 */
package com.calbelor.ui.screen.filters.price

/**
 * The price filter as its views show it: the whole price [range], the [selected] part of it and
 * the selected prices as text; NotInitialized until the results give prices.
 */
sealed class PriceFilterViewModel {

    object NotInitialized : PriceFilterViewModel()

    data class Initialized(
        val enabled: Boolean,
        val range: ClosedFloatingPointRange<Double>,
        val selected: ClosedFloatingPointRange<Double>,
        val label: String
    ) : PriceFilterViewModel()
}
