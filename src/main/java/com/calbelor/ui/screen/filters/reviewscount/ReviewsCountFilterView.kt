/*
 * Shows the reviews-count filter row: a range bar for the fewest and most reviews, and a label
 * above it. The bar's listener feeds two relays, one for settled values and one for tracking
 * values. The presenter reads them through sliderRangeChanges and sliderRangeChangesTracking,
 * along with label clicks, and answers through bindTo with one of three view-model states. The
 * view must be built by create, which inflates the layout and sets the presenter that
 * onAttachedToWindow needs.
 */
package com.calbelor.ui.screen.filters.reviewscount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.cyvatix.ui.views.RangeBar

/**
 * The filters list's reviews count item: the fewest and most reviews picked on a range bar; the
 * label shows them and, while a range is set, resets it on a tap.
 */
class ReviewsCountFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ReviewsCountFilterContract.View {

    /**
     * Set only by create; attaching a view inflated any other way fails because this is still
     * uninitialized.
     */
    private lateinit var presenter: ReviewsCountFilterPresenter

    /**
     * A PublishRelay never terminates and replays nothing, so values emitted before the presenter
     * subscribes on attach are dropped.
     */
    private val rangeChanges = PublishRelay.create<ClosedFloatingPointRange<Double>>()
    private val trackingChanges = PublishRelay.create<ClosedFloatingPointRange<Double>>()

    /**
     * Both views are looked up on each access rather than cached.
     */
    private val labelView get() = findViewById<FilterLabelView>(R.id.reviewsCountLabel)
    private val rangeBar get() = findViewById<RangeBar>(R.id.reviewsCountRangeBar)

    override fun onFinishInflate() {
        super.onFinishInflate()
        rangeBar.onRangeChangedListener = object : RangeBar.OnRangeSeekBarChangeListener {
            override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
                rangeChanges.accept(minValue..maxValue)
            }

            override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
                trackingChanges.accept(minValue..maxValue)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    override fun bindTo(viewModel: ReviewsCountFilterViewModel) {
        when (viewModel) {
            is ReviewsCountFilterViewModel.Initialized -> {
                rangeBar.isEnabled = true
                // The view model carries doubles but the bar takes ints, so toInt truncates: a
                // range of 0.0..1250.9 is set as 0..1250.
                rangeBar.setBoundaryRange(viewModel.range.start.toInt(), viewModel.range.endInclusive.toInt())
                rangeBar.setSelectedRange(viewModel.selected.start.toInt(), viewModel.selected.endInclusive.toInt())
                labelView.text = viewModel.label
                labelView.isChecked = viewModel.enabled
            }
            // Only disables the bar; the label keeps its last text and checked state.
            ReviewsCountFilterViewModel.NotInitialized -> rangeBar.isEnabled = false
            is ReviewsCountFilterViewModel.Label -> labelView.text = viewModel.label
        }
    }

    override fun sliderRangeChanges(): Observable<ClosedFloatingPointRange<Double>> = rangeChanges

    override fun sliderRangeChangesTracking(): Observable<ClosedFloatingPointRange<Double>> = trackingChanges

    override fun labelClicks(): Observable<Unit> = labelView.observeClicks()

    companion object {
        fun create(parent: ViewGroup, component: FiltersComponent): ReviewsCountFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_reviews_count, parent, false) as ReviewsCountFilterView)
                .apply {
                    presenter = DaggerReviewsCountFilterComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
