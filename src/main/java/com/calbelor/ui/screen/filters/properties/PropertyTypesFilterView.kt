/*
 * Shows the property type toggles and the two exclusion switches, and turns each tap into a value
 * on one of three relays that the presenter reads through the View contract. bindTo rebuilds the
 * toggle children only when their count differs from the model's list. It then rebinds every child
 * and resets its click listener, so a tap reports the type now shown at that position. The
 * exclusion switches get their listeners once, right after inflation. The view must be built
 * through create, because it sets the shimmer animator and the presenter that attachment and
 * bindTo depend on.
 */
package com.calbelor.ui.screen.filters.properties

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.screen.filters.widget.toggle.item.ShimmerableTextIconToggleItemView
import com.calbelor.ui.screen.filters.widget.toggle.item.TextIconToggleItemView
import com.calbelor.ui.screen.filters.widget.toggle.item.TextToggleItemView
import com.google.android.flexbox.FlexboxLayout
import com.ixdelia.ui.shimmer.ShimmerLayout
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The property types row: one toggle a property type, then the switches that leave out
 * dormitories and sold-out properties.
 */
class PropertyTypesFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), PropertyTypesFilterContract.View {

    /**
     * Set only in create; attaching a view built any other way throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: PropertyTypesFilterPresenter
    /**
     * Passed to every type toggle that bindTo creates and to the sold-out switch's ShimmerLayout.
     * bindTo must not run before create has set it.
     */
    private lateinit var shimmerAnimator: ValueAnimator

    private val togglePropertyType = PublishRelay.create<String>()
    private val toggleExcludeDormitories = PublishRelay.create<Boolean>()
    private val toggleExcludeSoldOutProperties = PublishRelay.create<Boolean>()

    private val toggles get() = findViewById<FlexboxLayout>(R.id.propertyTypesToggles)
    private val notDormitoriesToggle get() = findViewById<TextToggleItemView>(R.id.excludeDormitoriesToggle)
    private val notSoldOutToggle get() = findViewById<ShimmerableTextIconToggleItemView>(R.id.excludeSoldOutToggle)

    override fun onFinishInflate() {
        super.onFinishInflate()
        notDormitoriesToggle.setOnClickListener { toggleExcludeDormitories.accept(notDormitoriesToggle.isChecked) }
        // The listener sits on the inner view with id toggle inside the shimmerable wrapper; the
        // type toggles use the same inner id in bindTo.
        val soldOutToggle = notSoldOutToggle.findViewById<TextIconToggleItemView>(R.id.toggle)
        soldOutToggle.setOnClickListener { toggleExcludeSoldOutProperties.accept(soldOutToggle.isChecked) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    override fun togglePropertyType(): Observable<String> = togglePropertyType

    override fun toggleExcludeDormitories(): Observable<Boolean> = toggleExcludeDormitories

    override fun toggleExcludeSoldOutProperties(): Observable<Boolean> = toggleExcludeSoldOutProperties

    override fun bindTo(viewModel: PropertyTypesFilterViewModel) {
        val types = viewModel.propertyTypes
        // Only the count is compared. A list of the same size but different types reuses the
        // existing views, which the loop below rebinds in order. With 4 children and 5 types, all
        // 4 are removed and 5 new ones are added.
        if (toggles.childCount != types.size) {
            toggles.removeAllViews()
            // Each new child shares the one shimmerAnimator set in create.
            types.forEach { toggles.addView(ShimmerableTextIconToggleItemView.create(toggles, shimmerAnimator)) }
        }
        types.forEachIndexed { index, type ->
            val toggle = toggles.getChildAt(index) as ShimmerableTextIconToggleItemView
            toggle.bindTo(
                ToggleItemModel.ShimmerableTextIconItem(
                    text = type.title,
                    checked = type.isChecked,
                    icon = type.icon,
                    state = type.state
                )
            )
            // Replaced on every bind, so a reused child reports the type now at its index; the
            // lambda captures the type from this pass.
            toggle.findViewById<TextIconToggleItemView>(R.id.toggle)
                .setOnClickListener { togglePropertyType.accept(type.propertyType) }
        }
        // The dormitory switch is always enabled; only its checked state comes from the model.
        notDormitoriesToggle.bindTo(
            ToggleItemModel.TextItem(
                text = context.getString(R.string.hl_filter_dormitory),
                checked = viewModel.isNotDormitoriesChecked,
                enabled = true
            )
        )
        // The icon is fixed, and the state comes from the model, so this switch shows its own
        // ToggleState independently of the type toggles.
        notSoldOutToggle.bindTo(
            ToggleItemModel.ShimmerableTextIconItem(
                text = context.getString(R.string.hl_filter_sold_out),
                checked = viewModel.isExcludeSoldOutChecked,
                icon = R.drawable.hl_ic_hotel,
                state = viewModel.excludeSoldOutState
            )
        )
    }

    companion object {

        /**
         * Inflates without attaching to parent and sets shimmerAnimator first, before the
         * presenter exists or any bindTo could need it.
         */
        fun create(parent: ViewGroup, component: FiltersComponent, shimmerAnimator: ValueAnimator): PropertyTypesFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_property_types, parent, false) as PropertyTypesFilterView)
                .apply {
                    this.shimmerAnimator = shimmerAnimator
                    notSoldOutToggle.findViewById<ShimmerLayout>(R.id.shimmerLayout).setValueAnimator(shimmerAnimator)
                    // Every view builds its own component from the given FiltersComponent, and so
                    // gets its own presenter and interactor.
                    presenter = DaggerPropertyTypesFilterComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
