/*
 * Maps the SeekBar's integer progress onto the filter's double distance range in both directions,
 * and relays drag and release events as distances. It creates and attaches its own presenter when
 * attached to a window and detaches it when removed, so models arrive only while the card is on
 * screen. bindTo stores the range before setting progress, because progress is derived from it.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The results' distance card: the max distance to the distance filter's target, picked with a
 * slider over the filter's available range.
 */
class DistanceFilterCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    DistanceFilterCardContract.View {

    private val distanceChanges = PublishRelay.create<Double>()
    private val trackingChanges = PublishRelay.create<Double>()
    private var presenter: DistanceFilterCardPresenter? = null
    /**
     * Empty until the first Initialized model; toDistance uses whichever range was bound last.
     */
    private var range: ClosedFloatingPointRange<Double> = 0.0..0.0

    /**
     * Looked up on every access rather than held in a field.
     */
    private val seekBar get() = findViewById<SeekBar>(R.id.distanceSeekBar)

    override fun onFinishInflate() {
        super.onFinishInflate()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are relayed, so the progress that bindTo sets in code does not
                // echo back as a label change.
                if (fromUser) trackingChanges.accept(toDistance(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Release sends the final position, and only that position changes the filter.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                distanceChanges.accept(toDistance(seekBar.progress))
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new component and presenter for each attach; the old one was dropped on detach.
        presenter = DistanceFilterCardComponent.create().presenter().also { it.attachView(this) }
    }

    override fun onDetachedFromWindow() {
        // Ends the presenter's subscriptions and releases it, so a later attach builds a new one.
        presenter?.detachView(false)
        presenter = null
        super.onDetachedFromWindow()
    }

    override fun bindTo(viewModel: DistanceFilterCardContract.ViewModel) {
        when (viewModel) {
            is DistanceFilterCardContract.ViewModel.Initialized -> {
                isVisible = true
                range = viewModel.sliderRange
                seekBar.progress = toProgress(viewModel.sliderValue)
                findViewById<TextView>(R.id.titleView).text =
                    context.getString(R.string.hl_card_filter_distance_to, viewModel.targetTitle)
                findViewById<TextView>(R.id.valueView).text = viewModel.label
            }
            is DistanceFilterCardContract.ViewModel.DistanceLabel ->
                findViewById<TextView>(R.id.valueView).text = viewModel.label
            DistanceFilterCardContract.ViewModel.NotInitialized -> isVisible = false
        }
    }

    override fun distanceChanges(): Observable<Double> = distanceChanges

    override fun distanceTrackingChanges(): Observable<Double> = trackingChanges

    /**
     * Linear interpolation. For example, with range 500.0..5000.0, max 100 and progress 40: 500 +
     * 4500 * 40 / 100 = 2300.0.
     */
    private fun toDistance(progress: Int): Double =
        range.start + (range.endInclusive - range.start) * progress / seekBar.max

    private fun toProgress(distance: Double): Int {
        val span = range.endInclusive - range.start
        // Inverse of toDistance, truncated to Int. For example, 2300.0 in 500..5000 with max 100
        // gives (1800 / 4500) * 100 = 40. A zero or negative span puts the thumb at max.
        return if (span <= 0) seekBar.max else ((distance - range.start) / span * seekBar.max).toInt()
    }

    companion object {
        /**
         * Inflates the card layout without attaching it to the parent. The cast requires the
         * layout's root to be this class.
         */
        fun create(parent: ViewGroup): DistanceFilterCardView =
            LayoutInflater.from(parent.context).inflate(R.layout.hl_card_filter_distance, parent, false) as DistanceFilterCardView
    }
}
