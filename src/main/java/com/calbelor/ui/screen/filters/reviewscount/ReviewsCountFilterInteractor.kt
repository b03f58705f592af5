/*
 * Turns the reviews count filter into view models. viewModel merges full models, rebuilt whenever
 * the filter emits, with label-only models pushed during a drag. changeSliderRange rounds the
 * slider range and writes it into the filter's params. changeSliderRangeTracking only emits a new
 * label and leaves the filter unchanged. resetFilter hands the reset to the filter, whose next
 * emission rebuilds the model.
 */
package com.calbelor.ui.screen.filters.reviewscount

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.math.roundToInt

class ReviewsCountFilterInteractor @Inject constructor(
    filters: Filters,
    private val stringProvider: StringProvider
) : ReviewsCountFilterContract.Interactor {

    private val reviewsCountFilter: ReviewsCountFilter = filters.reviewsCountFilter

    private val trackingStream = PublishRelay.create<ReviewsCountFilterViewModel>()

    /**
     * Label models from a drag reach only subscribers present at that moment, because the relay
     * keeps no value. Full models are rebuilt from the filter's current state on each emission.
     */
    override fun viewModel(): Observable<ReviewsCountFilterViewModel> =
        trackingStream.mergeWith(reviewsCountFilter.observe().map { createViewModel() })

    override fun changeSliderRange(range: ClosedFloatingPointRange<Double>) {
        // Both ends are rounded to the nearest whole count: 9.6..120.4 becomes 10..120.
        reviewsCountFilter.params = ReviewsCountFilter.Params(range.start.roundToInt(), range.endInclusive.roundToInt())
    }

    override fun changeSliderRangeTracking(range: ClosedFloatingPointRange<Double>) {
        // Rounded the same way as changeSliderRange, so the label during a drag matches the params
        // a release would write.
        trackingStream.accept(ReviewsCountFilterViewModel.Label(label(range.start.roundToInt(), range.endInclusive.roundToInt())))
    }

    override fun resetFilter() {
        reviewsCountFilter.reset()
    }

    private fun createViewModel(): ReviewsCountFilterViewModel {
        val initial = reviewsCountFilter.initialParams
        val params = reviewsCountFilter.params
        // Any one of the three conditions gives NotInitialized; for example, a filter that is not
        // AVAILABLE gives it even when params are set.
        if (reviewsCountFilter.state != Filter.State.AVAILABLE || initial == null || params == null) {
            return ReviewsCountFilterViewModel.NotInitialized
        }
        return ReviewsCountFilterViewModel.Initialized(
            enabled = reviewsCountFilter.isEnabled,
            range = initial.start.toDouble()..initial.endInclusive.toDouble(),
            selected = params.start.toDouble()..params.endInclusive.toDouble(),
            label = label(params.start, params.endInclusive)
        )
    }

    private fun label(min: Int, max: Int): String =
        stringProvider.getString(R.string.hl_filter_reviews_count_range, min, max)
}
