/*
 * Shows the price filter as a card with a minimum and a maximum slider, mapping slider steps to
 * prices inside the range the presenter last bound. Slider drags and taps on the reset label
 * become relay events that the presenter reads through the view contract, and bindTo pushes state
 * back the other way. Each attach to a window builds a new presenter from its own component, and
 * detach drops it.
 */
package com.calbelor.ui.screen.search.list.card.price

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.price.PriceFilterContract
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import com.calbelor.ui.screen.filters.price.PriceFilterViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The results' price card: the lowest and highest price picked with two sliders, on the price
 * filter.
 */
class PriceFilterCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    PriceFilterCardContract.View {

    /**
     * Publish relays keep no past events, so anything sent before the presenter subscribes is
     * lost.
     */
    private val labelClicks = PublishRelay.create<Unit>()
    private val rangeChanges = PublishRelay.create<ClosedFloatingPointRange<Double>>()
    /**
     * Fires on every user step while dragging, whereas rangeChanges fires once when a thumb is
     * released.
     */
    private val trackingChanges = PublishRelay.create<ClosedFloatingPointRange<Double>>()
    private var presenter: PriceFilterPresenter<in PriceFilterContract.View>? = null
    /**
     * Holds the full price bounds from the last Initialized model. Until then both ends are 0.0,
     * so every slider step maps to 0.0.
     */
    private var range: ClosedFloatingPointRange<Double> = 0.0..0.0

    private val minSeekBar get() = findViewById<SeekBar>(R.id.minPriceSeekBar)
    private val maxSeekBar get() = findViewById<SeekBar>(R.id.maxPriceSeekBar)

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.resetButton).setOnClickListener { labelClicks.accept(Unit) }
        // One listener serves both sliders, so moving either thumb reports the range spanned by
        // both.
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser check keeps the progress set in bindTo from echoing back to the
                // presenter as a drag.
                if (fromUser) trackingChanges.accept(selectedRange())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                rangeChanges.accept(selectedRange())
            }
        }
        minSeekBar.setOnSeekBarChangeListener(listener)
        maxSeekBar.setOnSeekBarChangeListener(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter = PriceFilterCardComponent.create().presenter().also { it.attachView(this) }
    }

    override fun onDetachedFromWindow() {
        presenter?.detachView(false)
        presenter = null
        super.onDetachedFromWindow()
    }

    override fun bindTo(viewModel: PriceFilterViewModel) {
        when (viewModel) {
            is PriceFilterViewModel.Initialized -> {
                isVisible = true
                // The range must be stored before the progress is set, because toProgress scales
                // against it. For example, range 50..250 with selection 100..200 gives progress 25
                // and 75.
                range = viewModel.range
                minSeekBar.progress = toProgress(viewModel.selected.start)
                maxSeekBar.progress = toProgress(viewModel.selected.endInclusive)
                findViewById<TextView>(R.id.valueView).text = viewModel.label
                findViewById<TextView>(R.id.resetButton).isVisible = viewModel.enabled
            }
            PriceFilterViewModel.NotInitialized -> isVisible = false
        }
    }

    private fun selectedRange(): ClosedFloatingPointRange<Double> {
        val first = toPrice(minSeekBar.progress)
        val second = toPrice(maxSeekBar.progress)
        // The thumbs may cross, so the ends are sorted: a min at step 80 and a max at step 30
        // yield price(30)..price(80).
        return minOf(first, second)..maxOf(first, second)
    }

    /**
     * Maps a step to a price linearly. With range 50..250, step 25 gives 50 + 200 * 25 / 100 =
     * 100.
     */
    private fun toPrice(progress: Int): Double =
        range.start + (range.endInclusive - range.start) * progress / STEPS

    private fun toProgress(price: Double): Int {
        val span = range.endInclusive - range.start
        // A zero or negative span returns 0 to avoid dividing by zero. toInt truncates, so price
        // 101 in 50..250 gives 25.5, stored as 25, which reads back as 100.
        return if (span <= 0.0) 0 else ((price - range.start) / span * STEPS).toInt()
    }

    override fun priceLabelClicks(): Observable<Unit> = labelClicks

    override fun priceRangeChanges(): Observable<ClosedFloatingPointRange<Double>> = rangeChanges

    override fun priceRangeTrackingChanges(): Observable<ClosedFloatingPointRange<Double>> = trackingChanges

    override fun showFilterAdjustmentNoHotelsExpensiveToast(price: String) {
        Toast.makeText(context, context.getString(R.string.hl_card_filter_price_no_hotels_expensive, price), Toast.LENGTH_SHORT).show()
    }

    override fun showFilterAdjustmentNoHotelsCheaperToast(price: String) {
        Toast.makeText(context, context.getString(R.string.hl_card_filter_price_no_hotels_cheaper, price), Toast.LENGTH_SHORT).show()
    }

    override fun showFilterAdjustmentNoHotelsToast() {
        Toast.makeText(context, R.string.hl_card_filter_price_no_hotels, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val STEPS = 100

        fun create(parent: ViewGroup): PriceFilterCardView =
            LayoutInflater.from(parent.context).inflate(R.layout.hl_card_filter_price, parent, false) as PriceFilterCardView
    }
}
