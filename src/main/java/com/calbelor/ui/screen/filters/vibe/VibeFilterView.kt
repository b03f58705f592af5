/*
 * Shows one text toggle for each vibe filter and keeps the toggles in step with the filters while
 * the row is on screen. No presenter is used: on attach the view subscribes to the vibe group's
 * change stream. Each emission rebinds every toggle from the group's current items on the UI
 * thread, and detach clears the subscription so a later attach starts a fresh one.
 */
package com.calbelor.ui.screen.filters.vibe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.core.filters.filter.VibeFilter
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.screen.filters.widget.toggle.item.TextToggleItemView
import com.calbelor.ui.view.recycler.ItemView
import com.google.android.flexbox.FlexboxLayout
import com.ixdelia.filters.base.Filter
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The vibe row: one toggle a vibe badge of the results, titled with the badge's label; a tap turns
 * that vibe's filter on or off.
 */
class VibeFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<FiltersItemModel.VibeFilter> {

    /**
     * Set by create; onAttachedToWindow needs it.
     */
    private lateinit var component: FiltersComponent

    private val disposables = CompositeDisposable()

    private val toggles get() = findViewById<FlexboxLayout>(R.id.vibeToggles)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val vibeFilters = component.filters().vibeFilters
        // The emitted value is ignored; each emission only triggers a reread of items.
        disposables.add(
            vibeFilters.observe()
                .observeOn(component.rxSchedulers().ui())
                .subscribe({ bindTo(vibeFilters.items) }, Timber::w)
        )
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private fun bindTo(filters: List<VibeFilter>) {
        // Toggles are rebuilt only when the number of filters changes; with an equal count the
        // existing views are rebound in order.
        if (toggles.childCount != filters.size) {
            toggles.removeAllViews()
            filters.forEach { toggles.addView(TextToggleItemView.create(toggles)) }
        }
        filters.forEachIndexed { index, filter ->
            val toggle = toggles.getChildAt(index) as TextToggleItemView
            toggle.bindTo(
                ToggleItemModel.TextItem(
                    text = filter.badge.label,
                    checked = filter.isEnabled,
                    enabled = filter.state == Filter.State.AVAILABLE
                )
            )
            // The listener is replaced on every bind, so a tap always acts on the filter object
            // from the latest items.
            toggle.setOnClickListener { filter.toggle() }
        }
    }

    companion object {

        fun create(parent: ViewGroup, component: FiltersComponent): VibeFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_vibe, parent, false) as VibeFilterView)
                .also { it.component = component }
    }
}
