/*
 * Draws one toggle row from two filter groups: the meal filters first, then the payment filters,
 * each paired with a title resource. It redraws on the UI scheduler whenever either group or the
 * search stream emits, and stops on detach. Build it with create, because component and
 * shimmerAnimator are lateinit and are read on attach and in bindTo.
 */
package com.calbelor.ui.screen.filters.mealspayment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.core.filters.filter.PayLaterFilter
import com.calbelor.core.filters.filter.PayNowFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel.ToggleState
import com.calbelor.ui.screen.filters.widget.toggle.item.ShimmerableTextIconToggleItemView
import com.calbelor.ui.screen.filters.widget.toggle.item.TextIconToggleItemView
import com.calbelor.ui.view.recycler.ItemView
import com.google.android.flexbox.FlexboxLayout
import com.ixdelia.filters.base.Filter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

/**
 * The meals and payment row: one toggle a meal type of the offers, then the payment terms; a tap
 * turns that filter on or off. The toggles shimmer while the search still runs.
 */
class MealsPaymentFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<FiltersItemModel.MealsPaymentFilter> {

    /**
     * Set only by create; attaching a view inflated any other way throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: FiltersComponent
    /**
     * Handed unchanged to every toggle this view creates.
     */
    private lateinit var shimmerAnimator: ValueAnimator

    private val disposables = CompositeDisposable()

    private val toggles get() = findViewById<FlexboxLayout>(R.id.mealsPaymentToggles)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filters = component.filters()
        // combineLatest waits until all three streams have emitted once. Only the search value is
        // passed on; filter states are re-read from the filters in bindTo.
        disposables.add(
            Observables.combineLatest(
                filters.mealsFilters.observe(),
                filters.paymentFilters.observe(),
                component.searchRepository().searchStream
            ) { _, _, search -> search }
                .observeOn(component.rxSchedulers().ui())
                .subscribe({ bindTo(it) }, Timber::w)
        )
    }

    override fun onDetachedFromWindow() {
        // Uses clear rather than dispose, so the same CompositeDisposable still accepts the
        // subscription added on the next attach.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private fun bindTo(search: Search) {
        // The order of this list fixes which child toggle each filter is bound to.
        val filters = component.filters().mealsFilters.items.map { it to mealTitle(it.mealType) } +
            component.filters().paymentFilters.items.map { it to paymentTitle(it) }
        // Children are rebuilt only when the count changes. A new list of the same size reuses the
        // old toggles by index.
        if (toggles.childCount != filters.size) {
            toggles.removeAllViews()
            filters.forEach { toggles.addView(ShimmerableTextIconToggleItemView.create(toggles, shimmerAnimator)) }
        }
        filters.forEachIndexed { index, (filter, title) ->
            val toggle = toggles.getChildAt(index) as ShimmerableTextIconToggleItemView
            toggle.bindTo(
                ToggleItemModel.ShimmerableTextIconItem(
                    text = context.getString(title),
                    checked = filter.isEnabled,
                    icon = if (filter is PayLaterFilter || filter is PayNowFilter || filter is RefundableFilter) {
                        R.drawable.hl_ic_filter_payment
                    } else {
                        R.drawable.hl_ic_filter_meal
                    },
                    state = when {
                        search is Search.Results && !search.isFinal -> ToggleState.LOADING
                        filter.state == Filter.State.AVAILABLE -> ToggleState.ENABLED
                        else -> ToggleState.DISABLED
                    }
                )
            )
            // The listener is replaced on every bind, so a tap always reaches the filter now at
            // that index.
            toggle.findViewById<TextIconToggleItemView>(R.id.toggle).setOnClickListener {
                filter.toggle()
            }
        }
    }

    /**
     * Any meal type not named here gets the ultra all-inclusive title.
     */
    private fun mealTitle(mealType: Proposal.MealType): Int = when (mealType) {
        Proposal.MealType.BREAKFAST -> R.string.hl_filter_breakfast
        Proposal.MealType.HALF_BOARD -> R.string.hl_hotel_room_option_half_board
        Proposal.MealType.FULL_BOARD -> R.string.hl_hotel_room_option_full_board
        Proposal.MealType.ALL_INCLUSIVE -> R.string.hl_filter_all_inclusive
        else -> R.string.hl_hotel_room_option_ultra_all_inclusive
    }

    /**
     * Anything that is neither a RefundableFilter nor a PayLaterFilter is titled pay now.
     */
    private fun paymentTitle(filter: Filter<*>): Int = when (filter) {
        is RefundableFilter -> R.string.hl_filter_refounding
        is PayLaterFilter -> R.string.hl_filter_pay_later
        else -> R.string.hl_filter_pay_now
    }

    companion object {

        /**
         * The only place component and shimmerAnimator are set. Both are assigned right after
         * inflation, before the view can be attached.
         */
        fun create(parent: ViewGroup, component: FiltersComponent, shimmerAnimator: ValueAnimator): MealsPaymentFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_meals_payment, parent, false) as MealsPaymentFilterView)
                .also {
                    it.component = component
                    it.shimmerAnimator = shimmerAnimator
                }
    }
}
