/*
 * Shows one toggle for each star-rating filter and keeps the toggles in step with the filters
 * while the row is on screen. No presenter is used: on attach the view subscribes to the filter
 * group's change stream. Every emission rebinds all toggles from the group's current items on the
 * UI thread, and detach clears the subscription so a later attach starts a fresh one.
 */
package com.calbelor.ui.screen.filters.stars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.core.filters.filter.StarRatingFilter
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.screen.filters.widget.toggle.item.StarRatingToggleItemView
import com.calbelor.ui.view.recycler.ItemView
import com.google.android.flexbox.FlexboxLayout
import com.ixdelia.filters.base.Filter
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The stars row: one toggle a star rating (1 to 5); a tap turns that rating's filter on or off.
 */
class StarRatingFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<FiltersItemModel.StarRatingFilter> {

    /**
     * Set by create; onAttachedToWindow needs it.
     */
    private lateinit var component: FiltersComponent

    private val disposables = CompositeDisposable()

    private val toggles get() = findViewById<FlexboxLayout>(R.id.starRatingToggles)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val starRatingFilters = component.filters().starRatingFilters
        // The emitted value itself is ignored; each emission only triggers a reread of items.
        disposables.add(
            starRatingFilters.observe()
                .observeOn(component.rxSchedulers().ui())
                .subscribe({ bindTo(starRatingFilters.items) }, Timber::w)
        )
    }

    override fun onDetachedFromWindow() {
        // clear, unlike dispose, leaves the container usable for the next attach.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private fun bindTo(filters: List<StarRatingFilter>) {
        // Views are rebuilt only when the count changes: with five filters the first bind adds
        // five toggles, and later binds with five filters reuse them.
        if (toggles.childCount != filters.size) {
            toggles.removeAllViews()
            filters.forEach { toggles.addView(StarRatingToggleItemView.create(toggles)) }
        }
        filters.forEachIndexed { index, filter ->
            val toggle = toggles.getChildAt(index) as StarRatingToggleItemView
            toggle.bindTo(
                ToggleItemModel.StarRatingItem(
                    stars = filter.starRating,
                    checked = filter.isEnabled,
                    enabled = filter.state == Filter.State.AVAILABLE
                )
            )
            // The listener is replaced on every bind, so a tap always toggles the filter object
            // from the latest items.
            toggle.setOnClickListener { filter.toggle() }
        }
    }

    companion object {

        fun create(parent: ViewGroup, component: FiltersComponent): StarRatingFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_stars, parent, false) as StarRatingFilterView)
                .also { it.component = component }
    }
}
