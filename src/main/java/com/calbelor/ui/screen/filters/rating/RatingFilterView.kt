/*
 * Links the rating slider and label to a rating presenter built in create. Moving the thumb only
 * rewrites the label, and releasing it sends the rounded rating through minRatingChanges. bindTo
 * moves the thumb to the model's rating and updates the label, or disables the slider until the
 * filter is initialized. The slider holds ratings from 0 to 100, and the label shows them divided
 * by ten.
 */
package com.calbelor.ui.screen.filters.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.math.roundToInt

/**
 * The filters list's rating item: the minimum rating picked with the slider; the label (checked
 * while a minimum is set) resets it on a tap.
 */
class RatingFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), RatingFilterContract.View {

    /**
     * Set only in create; attaching a view built any other way throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: RatingFilterPresenter<RatingFilterContract.View>

    private val minRatingChanges = PublishRelay.create<Int>()

    private val labelView get() = findViewById<FilterLabelView>(R.id.ratingLabel)
    private val seekBar get() = findViewById<RatingFilterSeekBar>(R.id.ratingSeekBar)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The slider spans 0..MAX_RATING, the same scale used by minRating and the relay.
        seekBar.setRangeValues(0.0, MAX_RATING)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the label here; moves made by bindTo label themselves
                // through its own bindLabel call.
                if (fromUser) bindLabel(selectedRating())
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {
                // Sends only on release, so one drag yields one value rather than one value per
                // step.
                minRatingChanges.accept(selectedRating())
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

    override fun bindTo(viewModel: RatingFilterViewModel) {
        when (viewModel) {
            is RatingFilterViewModel.Initialized -> {
                seekBar.isEnabled = true
                // minRating is on the slider's own 0..100 scale, so no conversion is needed.
                seekBar.setSelectedMaxValue(viewModel.minRating.toDouble())
                labelView.isChecked = viewModel.enabled
                bindLabel(viewModel.minRating)
            }
            // The label keeps whatever text it showed last.
            RatingFilterViewModel.NotInitialized -> seekBar.isEnabled = false
        }
    }

    /**
     * Rounds to the nearest whole value: a thumb at 74.6 gives 75.
     */
    private fun selectedRating(): Int = seekBar.getSelectedMaxValue().roundToInt()

    private fun bindLabel(minRating: Int) {
        // 0 means no minimum and shows the any-rating text.
        labelView.text = if (minRating == 0) {
            context.getString(R.string.hl_filter_rating_any)
        } else {
            // Divides as a Double, so 75 becomes 7.5 and 80 becomes 8.0; the string resource's
            // format decides how that number is printed.
            context.getString(R.string.hl_filter_rating_from, minRating / RATING_SCALE)
        }
    }

    override fun ratingLabelClicks(): Observable<Unit> = labelView.observeClicks()

    override fun minRatingChanges(): Observable<Int> = minRatingChanges

    companion object {
        private const val MAX_RATING = 100.0
        private const val RATING_SCALE = 10.0

        /**
         * Each view gets a new dependencies component and therefore its own presenter.
         */
        fun create(parent: ViewGroup): RatingFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_rating, parent, false) as RatingFilterView)
                .apply {
                    presenter = DaggerRatingFilterComponent.builder()
                        .ratingFilterDependencies(RatingFilterDependenciesComponent.create())
                        .build()
                        .presenter()
                }
    }
}
