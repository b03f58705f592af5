/*
 * Shows the current sort type in a row that shimmers while a search runs, and turns taps on the
 * row into a click stream. create inflates the layout, gives the shimmer its animator and builds
 * the presenter. The presenter is attached and detached with the window and pushes
 * SortItemViewModel values through bindTo.
 */
package com.calbelor.ui.screen.filters.sort

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.ixdelia.ui.shimmer.ShimmerLayout
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The sorting row: the chosen sort; a tap opens the sort choice.
 */
class SortItemView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), SortItemContract.View {

    /**
     * Set only by create; it must be set before the view reaches the window.
     */
    private lateinit var presenter: SortItemPresenter

    private val clicks = PublishRelay.create<Unit>()

    private val shimmerLayout get() = findViewById<ShimmerLayout>(R.id.sortTypeShimmerLayout)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The relay holds no value, so a tap made before the presenter subscribes on attach is
        // lost.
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

    override fun bindTo(viewModel: SortItemViewModel) {
        findViewById<TextView>(R.id.sortTypeView).text = viewModel.title
        shimmerLayout.isActive = viewModel.searchInProgress
    }

    companion object {
        fun create(parent: ViewGroup, component: FiltersComponent, shimmerAnimator: ValueAnimator): SortItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_sort_item, parent, false) as SortItemView)
                .apply {
                    // Set before the presenter exists, so the animator is in place before the
                    // first bindTo can turn the shimmer on.
                    shimmerLayout.setValueAnimator(shimmerAnimator)
                    presenter = DaggerSortItemComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
