/*
 * Connects the price item's range bar and label to a presenter built in create. The bar's listener
 * turns thumb positions into price ranges and pushes them into two relays: one for finished drags
 * and one for moves during a drag. The presenter reads both relays through the View contract while
 * the view is attached to a window. bindTo receives the view models and stores the full price
 * range that toPrices uses to map thumbs sitting at the bar's ends. The view must be built through
 * create, because it sets the presenter and the shimmer animator before the view is attached.
 */
package com.calbelor.ui.screen.filters.price

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.ixdelia.ui.shimmer.ShimmerLayout
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.math.ceil
import kotlin.math.floor
import ru.cyvatix.ui.views.RangeBar

/**
 * The filters list's price item: the lowest and highest price picked on a range bar; the label
 * shows the selected prices (shimmering until the results give prices) and, while a range is
 * set, resets it on a tap.
 */
class PriceFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), PriceFilterContract.View {

    /**
     * Set only in create; a view inflated any other way throws
     * UninitializedPropertyAccessException as soon as it is attached.
     */
    private lateinit var presenter: PriceFilterPresenter<PriceFilterContract.View>

    /**
     * Ranges from finished drags. A PublishRelay keeps no value, so a change made while nobody is
     * subscribed is dropped.
     */
    private val rangeChanges = PublishRelay.create<ClosedFloatingPointRange<Double>>()
    /**
     * Ranges while the thumb is still moving, kept apart from rangeChanges so subscribers can tell
     * a moving thumb from a finished one.
     */
    private val trackingChanges = PublishRelay.create<ClosedFloatingPointRange<Double>>()
    /**
     * Starts at 0.0..0.0 and is replaced by each Initialized model, before toPrices reads it.
     */
    private var range: ClosedFloatingPointRange<Double> = 0.0..0.0

    /**
     * These getters run findViewById again on every access instead of caching the views.
     */
    private val labelView get() = findViewById<FilterLabelView>(R.id.priceLabel)
    private val shimmerLayout get() = findViewById<ShimmerLayout>(R.id.priceShimmerLayout)
    private val rangeBar get() = findViewById<RangeBar>(R.id.priceRangeBar)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set here because the child views exist only once inflation has finished.
        rangeBar.onRangeChangedListener = object : RangeBar.OnRangeSeekBarChangeListener {
            override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
                rangeChanges.accept(toPrices(minValue, maxValue))
            }

            override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
                trackingChanges.accept(toPrices(minValue, maxValue))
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

    override fun bindTo(viewModel: PriceFilterViewModel) {
        when (viewModel) {
            is PriceFilterViewModel.Initialized -> {
                shimmerLayout.isActive = false
                range = viewModel.range
                rangeBar.isEnabled = true
                // The bar works in whole numbers, so the bounds are widened outward: a range of
                // 12.4..87.2 becomes 12..88, which keeps the real prices inside the bar.
                rangeBar.setBoundaryRange(floor(range.start).toInt(), ceil(range.endInclusive).toInt())
                // The selection is rounded outward the same way, so a selection equal to the full
                // range puts the thumbs exactly at the bar's ends.
                rangeBar.setSelectedRange(floor(viewModel.selected.start).toInt(), ceil(viewModel.selected.endInclusive).toInt())
                labelView.text = viewModel.label
                // The label is checked while the filter is enabled.
                labelView.isChecked = viewModel.enabled
            }
            PriceFilterViewModel.NotInitialized -> {
                // Until prices arrive, the label shimmers and the bar is disabled, so no drag can
                // produce a range.
                shimmerLayout.isActive = true
                rangeBar.isEnabled = false
            }
        }
    }

    /**
     * A thumb at an end of the bar stands for that end of the price range itself.
     */
    private fun toPrices(minValue: Double, maxValue: Double): ClosedFloatingPointRange<Double> {
        // Example with range 12.4..87.2 and bar 12..88: a min thumb at 12 is at or below floor 12,
        // so it reports 12.4. A max thumb at 88 reaches ceil 88, so it reports 87.2. A thumb at 50
        // passes through unchanged.
        val start = if (minValue <= floor(range.start)) range.start else minValue
        val end = if (maxValue >= ceil(range.endInclusive)) range.endInclusive else maxValue
        return start..end
    }

    override fun priceLabelClicks(): Observable<Unit> = labelView.observeClicks()

    override fun priceRangeChanges(): Observable<ClosedFloatingPointRange<Double>> = rangeChanges

    override fun priceRangeTrackingChanges(): Observable<ClosedFloatingPointRange<Double>> = trackingChanges

    companion object {
        /**
         * Inflates without attaching to parent, leaving the caller to add the view, and fills both
         * lateinit parts before the view can reach a window.
         */
        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): PriceFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_price, parent, false) as PriceFilterView)
                .apply {
                    shimmerLayout.setValueAnimator(shimmerAnimator)
                    // Every view builds its own component and presenter, so no two price views
                    // share a presenter.
                    presenter = DaggerPriceFilterComponent.builder()
                        .priceFilterDependencies(PriceFilterDependenciesComponent.create())
                        .build()
                        .presenter()
                }
    }
}
