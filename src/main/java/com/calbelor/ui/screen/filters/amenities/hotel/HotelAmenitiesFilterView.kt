/*
 * Shows hotel amenities as text toggles in a flexbox and reports taps as amenity ids. create()
 * sets the presenter, which is attached and detached with the window, so the view must come from
 * create() before it is attached. bindTo rebuilds the toggles only when their count changes and
 * otherwise rebinds them in place. Each toggle's click pushes its item's id into a relay that
 * toggleItem() exposes.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.screen.filters.widget.toggle.item.TextToggleItemView
import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The hotel amenities row: one toggle an amenity; a tap turns that amenity's filter on or off.
 */
class HotelAmenitiesFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), HotelAmenitiesFilterContract.View {

    /**
     * Set only by create(). Attaching a view inflated any other way throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: HotelAmenitiesFilterPresenter

    /**
     * Emits only to current subscribers; a tap with no subscriber, such as after detach, is
     * dropped.
     */
    private val toggleItem = PublishRelay.create<String>()

    /**
     * Looked up on each access rather than stored.
     */
    private val toggles get() = findViewById<FlexboxLayout>(R.id.hotelAmenitiesToggles)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before super runs, the reverse of attach, which runs after
        // super.
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    override fun toggleItem(): Observable<String> = toggleItem

    override fun bindTo(viewModel: HotelAmenitiesFilterViewModel) {
        val items = viewModel.hotelAmenityFilters
        // Only a change in count rebuilds. For example, going from 5 items to 5 keeps the same 5
        // views and rebinds them, while going from 5 to 6 clears them and adds 6 new ones. Each
        // child at an index is cast to TextToggleItemView.
        if (toggles.childCount != items.size) {
            toggles.removeAllViews()
            items.forEach { toggles.addView(TextToggleItemView.create(toggles)) }
        }
        items.forEachIndexed { index, item ->
            val toggle = toggles.getChildAt(index) as TextToggleItemView
            toggle.bindTo(
                ToggleItemModel.TextItem(
                    text = item.text,
                    checked = item.checked,
                    enabled = viewModel.state == HotelAmenitiesFilterViewModel.State.ENABLED
                )
            )
            // Replaces the listener on each bind, so a reused toggle reports the id of the item
            // now at its index.
            toggle.setOnClickListener { toggleItem.accept(item.id) }
        }
    }

    companion object {

        fun create(parent: ViewGroup, component: FiltersComponent): HotelAmenitiesFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_hotel_amenities, parent, false) as HotelAmenitiesFilterView)
                .apply {
                    presenter = DaggerHotelAmenitiesFilterComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
