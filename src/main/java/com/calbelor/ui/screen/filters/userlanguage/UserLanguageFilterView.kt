/*
 * Shows the user-language filter: the guests' language, a three-step seek bar and two toggle
 * labels. User moves of the bar and taps on the labels go into two relays, which the presenter
 * reads through sliderValueChanges and labelsClicks. The presenter answers with bindTo, which sets
 * the text, the bar position and both labels' checked state. The view must be built by create,
 * which sets the presenter used on attach.
 */
package com.calbelor.ui.screen.filters.userlanguage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.screen.filters.widget.toggle.item.TextToggleItemView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The user-language row: the guests' language, a three-step slider (fewer, any, more of the
 * reviews in that language) and the two labels at its ends; a tap on a chosen label lets it go.
 */
class UserLanguageFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), UserLanguageFilterContract.View {

    /**
     * Set only by create; attaching without it fails.
     */
    private lateinit var presenter: UserLanguageFilterPresenter

    /**
     * The relays carry no initial value and never end, so user input made before attach is
     * dropped.
     */
    private val sliderValueChanges = PublishRelay.create<Double>()
    private val labelsClicks = PublishRelay.create<UserLanguageFilter.Params.State>()

    private val guestsView get() = findViewById<TextView>(R.id.userLanguageGuests)
    private val seekBar get() = findViewById<SeekBar>(R.id.userLanguageSeekBar)
    private val lessLabel get() = findViewById<TextToggleItemView>(R.id.userLanguageLessLabel)
    private val moreLabel get() = findViewById<TextToggleItemView>(R.id.userLanguageMoreLabel)

    override fun onFinishInflate() {
        super.onFinishInflate()
        lessLabel.setOnClickListener {
            // The state sent depends on the label's isChecked at the moment the listener runs:
            // checked gives LESS, unchecked gives NEUTRAL.
            labelsClicks.accept(if (lessLabel.isChecked) UserLanguageFilter.Params.State.LESS else UserLanguageFilter.Params.State.NEUTRAL)
        }
        moreLabel.setOnClickListener {
            labelsClicks.accept(if (moreLabel.isChecked) UserLanguageFilter.Params.State.MORE else UserLanguageFilter.Params.State.NEUTRAL)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0, 1 or 2 becomes 1.0, 2.0 or 3.0. Changes set by code arrive with
                // fromUser false and are not sent, so bindTo doesn't echo into the stream.
                if (fromUser) sliderValueChanges.accept(progress + 1.0)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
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

    override fun sliderValueChanges(): Observable<Double> = sliderValueChanges

    override fun labelsClicks(): Observable<UserLanguageFilter.Params.State> = labelsClicks

    override fun bindTo(viewModel: UserLanguageFilterViewModel) {
        guestsView.text = viewModel.guests
        // Reverses the slider's +1: a sliderValue of 2.0 puts the bar at progress 1, and a
        // fractional value such as 2.7 is truncated to 2 first.
        seekBar.progress = viewModel.sliderValue.toInt() - 1
        lessLabel.bindTo(
            ToggleItemModel.TextItem(
                text = context.getString(R.string.hl_filter_user_language_label_less),
                checked = viewModel.isLessChecked,
                enabled = true
            )
        )
        moreLabel.bindTo(
            ToggleItemModel.TextItem(
                text = context.getString(R.string.hl_filter_user_language_label_more),
                checked = viewModel.isMoreChecked,
                enabled = true
            )
        )
    }

    companion object {

        fun create(parent: ViewGroup, component: FiltersComponent): UserLanguageFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_user_language, parent, false) as UserLanguageFilterView)
                .apply {
                    presenter = DaggerUserLanguageFilterComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
