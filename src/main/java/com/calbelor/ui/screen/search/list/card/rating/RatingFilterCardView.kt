/*
 * Shows the rating filter as a card with a single slider whose progress is displayed divided by
 * ten. Dragging updates only the label, and releasing the thumb tells the presenter; a tap on the
 * reset label is forwarded as a click event. A new presenter is built and attached on each window
 * attach and dropped on detach.
 */
package com.calbelor.ui.screen.search.list.card.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter
import com.calbelor.ui.screen.filters.rating.RatingFilterViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The results' rating card: a minimum user score picked with a slider, on the rating filter.
 */
class RatingFilterCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    RatingFilterCardContract.View {

    /**
     * These are taps on the reset label; like the other relay, it drops events sent before the
     * presenter subscribes.
     */
    private val labelClicks = PublishRelay.create<Unit>()
    /**
     * Carries the raw slider progress, not the scaled score, and fires once per release.
     */
    private val minRatingChanges = PublishRelay.create<Int>()
    private var presenter: RatingFilterPresenter<in RatingFilterContract.View>? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.resetButton).setOnClickListener { labelClicks.accept(Unit) }
        findViewById<SeekBar>(R.id.ratingSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // While the user drags, only the label changes; nothing reaches the presenter
                // until release.
                if (fromUser) bindValue(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                minRatingChanges.accept(seekBar.progress)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter = RatingFilterCardComponent.create().presenter().also { it.attachView(this) }
    }

    override fun onDetachedFromWindow() {
        presenter?.detachView(false)
        presenter = null
        super.onDetachedFromWindow()
    }

    override fun bindTo(viewModel: RatingFilterViewModel) {
        when (viewModel) {
            is RatingFilterViewModel.Initialized -> {
                isVisible = true
                // Progress set from code arrives with fromUser false, so the listener skips
                // bindValue, and bindValue is called explicitly below.
                findViewById<SeekBar>(R.id.ratingSeekBar).progress = viewModel.minRating
                findViewById<TextView>(R.id.resetButton).isVisible = viewModel.enabled
                bindValue(viewModel.minRating)
            }
            RatingFilterViewModel.NotInitialized -> isVisible = false
        }
    }

    /**
     * Divides by 10.0, so progress 75 is formatted as 7.5 and 80 as 8.0.
     */
    private fun bindValue(minRating: Int) {
        findViewById<TextView>(R.id.valueView).text =
            context.getString(R.string.hl_card_filter_rating_value, minRating / RATING_SCALE)
    }

    override fun ratingLabelClicks(): Observable<Unit> = labelClicks

    override fun minRatingChanges(): Observable<Int> = minRatingChanges

    companion object {
        private const val RATING_SCALE = 10.0

        fun create(parent: ViewGroup): RatingFilterCardView =
            LayoutInflater.from(parent.context).inflate(R.layout.hl_card_filter_rating, parent, false) as RatingFilterCardView
    }
}
