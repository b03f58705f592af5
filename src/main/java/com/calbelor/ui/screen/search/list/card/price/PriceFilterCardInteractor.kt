/*
 * Keeps the card's price filter from landing on a range that holds no prices. changePriceRange
 * passes any range that contains at least one filtered price straight to the inherited
 * PriceFilterInteractor logic. Otherwise it works out which bound moved, pulls that bound toward
 * the listed prices, and publishes an Adjustment on a relay. Only then does it hand the adjusted
 * range to the base class. The presenter reads the relay through observeAdjustments to choose a
 * message.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.price.PriceFilterInteractor
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.kotlin.maxSmallerThan
import com.ixdelia.utils.kotlin.minBiggerThan
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

class PriceFilterCardInteractor @Inject constructor(
    searchRepository: SearchRepository,
    filtersRepository: FiltersRepository,
    priceFormatter: PriceFormatter,
    currencySignFormatter: CurrencySignFormatter,
    profilePreferences: ProfilePreferences
) : PriceFilterInteractor(
    searchRepository,
    filtersRepository,
    priceFormatter,
    currencySignFormatter,
    profilePreferences
), PriceFilterCardContract.Interactor {

    /**
     * A PublishRelay neither replays past values nor terminates, so only observers subscribed when
     * an adjustment is emitted receive it.
     */
    private val adjustmentsStream = PublishRelay.create<Adjustment>()

    override fun observeAdjustments(): Observable<Adjustment> = adjustmentsStream

    override fun changePriceRange(
        filteredPrices: List<Double>,
        prevRange: ClosedRange<Double>,
        newRange: ClosedFloatingPointRange<Double>
    ) {
        // An empty list also skips adjustment, so range() below never sees an empty list from this
        // path. Example: prices [100, 250] with new range 120..200 contain nothing, so the bounds
        // get adjusted.
        if (filteredPrices.isEmpty() || filteredPrices.any(newRange::contains)) {
            super.changePriceRange(filteredPrices, prevRange, newRange)
            return
        }
        adjustFilterBounds(filteredPrices, prevRange, newRange)
    }

    // No price falls into the new range, so the moved bounds are snapped to the closest available prices
    private fun adjustFilterBounds(
        filteredPrices: List<Double>,
        prevRange: ClosedRange<Double>,
        newRange: ClosedFloatingPointRange<Double>
    ) {
        val changedSegment = determineChangedSegment(prevRange, newRange)
        // Only START and END keep the untouched bound as it is. BOTH and NONE share the else
        // branch and may move both bounds.
        val adjustedRange = when (changedSegment) {
            Adjustment.Segment.START -> {
                val end = newRange.endInclusive

                // If maxSmallerThan returns null, the start falls back to end, giving the
                // single-point range end..end.
                val adjustedStart = filteredPrices.maxSmallerThan(end) ?: end
                adjustedStart..end
            }
            Adjustment.Segment.END -> {
                val start = newRange.start
                val adjustedEnd = filteredPrices.minBiggerThan(start) ?: start
                start..adjustedEnd
            }
            else -> {
                val start = newRange.start
                val end = newRange.endInclusive
                // The thresholds are nudged by EPSILON, start upward and end downward, instead of
                // being used unchanged. Each bound keeps its own value when its helper returns
                // null.
                val adjustedStart = filteredPrices.maxSmallerThan(start + EPSILON) ?: start
                val adjustedEnd = filteredPrices.minBiggerThan(end - EPSILON) ?: end

                adjustedStart..adjustedEnd
            }
        }

        // The adjustment is emitted before the base class applies the range, so subscribers hear
        // about it first.
        adjustmentsStream.accept(Adjustment(changedSegment, adjustedRange, filteredPrices.range()))
        super.changePriceRange(filteredPrices, prevRange, adjustedRange)
    }

    /**
     * Example: prev 50..300 and new 120..300 give START, and prev 50..300 and new 50..80 give END.
     * Identical ranges give NONE.
     */
    private fun determineChangedSegment(
        r1: ClosedRange<Double>,
        r2: ClosedFloatingPointRange<Double>
    ): Adjustment.Segment = when {
        r1.start != r2.start && r1.endInclusive == r2.endInclusive -> Adjustment.Segment.START
        r1.start == r2.start && r1.endInclusive != r2.endInclusive -> Adjustment.Segment.END
        r1.start != r2.start && r1.endInclusive != r2.endInclusive -> Adjustment.Segment.BOTH
        else -> Adjustment.Segment.NONE
    }

    private fun List<Double>.range(): ClosedFloatingPointRange<Double> {
        val sorted = this.sorted()
        // Example: [250, 100, 180] gives 100..250. An empty list would give 0.0..0.0.
        return (sorted.firstOrNull() ?: 0.0)..(sorted.lastOrNull() ?: 0.0)
    }

    data class Adjustment(
        val changedSegment: Segment,
        val adjustedRange: ClosedFloatingPointRange<Double>,
        val priceRange: ClosedFloatingPointRange<Double>
    ) {
        enum class Segment {
            START, END, BOTH, NONE
        }
    }

    private companion object {
        const val EPSILON = 0.001
    }
}
