package com.calbelor.ui.screen.filters.agencies

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The filters list's agencies item: the title and the chosen agencies ("Any" with none chosen); a tap
 * opens the agencies picker.
 */
class AgenciesFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), AgenciesFilterContract.View {

    private lateinit var presenter: AgenciesFilterPresenter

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
        val chosen = (viewModel as? MultiChoiceFilterModel.Initialized)?.items.orEmpty()
            .filterIsInstance<MultiChoiceFilterModel.Item>()
            .filter { it.checked }
        findViewById<TextView>(R.id.agenciesFilterValue).text =
            if (chosen.isEmpty()) context.getString(R.string.hl_multi_choice_filter_any) else chosen.joinToString { it.text }
    }

    companion object {
        fun create(parent: ViewGroup, component: FiltersComponent, shimmerAnimator: ValueAnimator): AgenciesFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_agencies, parent, false) as AgenciesFilterView)
                .apply {
                    presenter = DaggerAgenciesFilterComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
