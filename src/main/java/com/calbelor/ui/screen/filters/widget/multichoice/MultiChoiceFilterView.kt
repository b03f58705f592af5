/*
 * Base for the multi-choice filter rows. It forwards taps on the whole row to the presenter and
 * writes the chosen item texts into the text view given by valueId. The presenter must be set
 * before the view is attached.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.calbelor.core.R
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * A multi-choice row of the filters list: the title and the chosen items ("Any" with none chosen)
 * in the view [valueId]; a tap opens the picker.
 */
abstract class MultiChoiceFilterView(
    context: Context,
    attrs: AttributeSet,
    @IdRes private val valueId: Int
) : LinearLayout(context, attrs), MultiChoiceFilterContract.View {

    /**
     * internal, so code in this module can set it after inflation.
     */
    internal lateinit var presenter: MultiChoiceFilterPresenter

    private val clicks = PublishRelay.create<Unit>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener { clicks.accept(Unit) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    override fun clicks(): Observable<Unit> = clicks

    override fun bindTo(viewModel: MultiChoiceFilterModel) {
        // NotInitialized gives an empty list, and Group entries and unchecked items are dropped.
        // Items A (checked), B and C (checked) give "A, C"; with none chosen the "Any" string is
        // shown.
        val chosen = (viewModel as? MultiChoiceFilterModel.Initialized)?.items.orEmpty()
            .filterIsInstance<MultiChoiceFilterModel.Item>()
            .filter { it.checked }
        findViewById<TextView>(valueId).text =
            if (chosen.isEmpty()) context.getString(R.string.hl_multi_choice_filter_any) else chosen.joinToString { it.text }
    }
}
