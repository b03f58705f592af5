/*
 * Shows the distance filter and turns user input into streams the presenter subscribes to. Five
 * relays, wired in onFinishInflate, back the five Observable getters. The presenter attaches when
 * the view joins the window, detaches when it leaves, and pushes models into bindTo. While the
 * slider is dragged, every user-made value goes out on the tracking stream, and the final value
 * goes out on the change stream when the finger lifts.
 */
package com.calbelor.ui.screen.filters.distance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The filters list's distance item: the target (a tap opens the target picker), the distance label
 * (a tap resets the distance), the slider and the select-on-map button.
 */
class DistanceFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), DistanceFilterContract.View {

    /**
     * Set only by create, so a view inflated without it throws on attach.
     */
    private lateinit var presenter: DistanceFilterPresenter

    private val targetClicks = PublishRelay.create<Unit>()
    private val distanceLabelClicks = PublishRelay.create<Unit>()
    private val distanceChanges = PublishRelay.create<Double>()
    private val distanceTrackingChanges = PublishRelay.create<Double>()
    private val selectOnMapButtonClicks = PublishRelay.create<Unit>()

    private val targetView get() = findViewById<TextView>(R.id.distanceTarget)
    private val labelView get() = findViewById<TextView>(R.id.distanceLabel)
    private val seekBar get() = findViewById<DistanceFilterSeekBar>(R.id.distanceSeekBar)

    /**
     * The listeners are set here because the children exist only after inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        targetView.setOnClickListener { targetClicks.accept(Unit) }
        labelView.setOnClickListener { distanceLabelClicks.accept(Unit) }
        findViewById<TextView>(R.id.selectOnMapButton).setOnClickListener { selectOnMapButtonClicks.accept(Unit) }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user-made moves are emitted; progress changes made from code are dropped.
                if (fromUser) distanceTrackingChanges.accept(seekBar.getSelectedMaxValue())
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {
                // Emitted even when the value is the same as before the drag began.
                distanceChanges.accept(seekBar.getSelectedMaxValue())
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    override fun targetClicks(): Observable<Unit> = targetClicks

    override fun distanceLabelClicks(): Observable<Unit> = distanceLabelClicks

    override fun distanceChanges(): Observable<Double> = distanceChanges

    override fun distanceTrackingChanges(): Observable<Double> = distanceTrackingChanges

    override fun selectOnMapButtonClicks(): Observable<Unit> = selectOnMapButtonClicks

    override fun bindTo(viewModel: DistanceFilterViewModel) {
        // A DistanceLabel update touches only the label, so the slider under the finger is left
        // alone during a drag.
        when (viewModel) {
            is DistanceFilterViewModel.Initialized -> {
                // enabled tells whether the filter cuts any hotel: the label shows it.
                seekBar.isEnabled = true
                labelView.isActivated = viewModel.enabled
                // The range is applied first, so the value that follows is set against this
                // model's bounds. For example, 0 to 20000 m, then 3000 m.
                seekBar.setRangeValues(viewModel.sliderRange.start, viewModel.sliderRange.endInclusive)
                seekBar.setSelectedMaxValue(viewModel.sliderValue)
                labelView.text = viewModel.label
                targetView.text = viewModel.targetPoiText
            }
            is DistanceFilterViewModel.NotInitialized -> {
                // The disabled slider keeps its previous range and value; only the texts change.
                seekBar.isEnabled = false
                labelView.text = viewModel.label
                targetView.text = viewModel.targetPoiText
            }
            is DistanceFilterViewModel.DistanceLabel -> labelView.text = viewModel.label
        }
    }

    companion object {
        fun create(parent: ViewGroup, component: FiltersComponent): DistanceFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_distance, parent, false) as DistanceFilterView)
                .apply {
                    // A new component on each call, so each distance row gets its own presenter.
                    presenter = DaggerDistanceFilterComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
