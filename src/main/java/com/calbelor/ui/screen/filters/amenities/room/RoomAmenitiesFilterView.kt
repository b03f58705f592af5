/*
 * Built through create, which gives the shimmer the caller's animator and builds the presenter
 * from the filters component. The presenter attaches when the view joins the window and detaches
 * when it leaves, and it pushes view models into bindTo. bindTo rebuilds the toggle children only
 * when their count differs from the item count; otherwise it rebinds them in place. Each toggle's
 * click emits its item id on the relay that toggleItem exposes.
 */
package com.calbelor.ui.screen.filters.amenities.room

import android.animation.ValueAnimator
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
import com.ixdelia.ui.shimmer.ShimmerLayout
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The room amenities row: one toggle an amenity, shimmering while the offers still come; a tap
 * turns that amenity's filter on or off.
 */
class RoomAmenitiesFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), RoomAmenitiesFilterContract.View {

    /**
     * Set only by create, so attaching a view inflated any other way throws, because the lateinit
     * is still unset.
     */
    private lateinit var presenter: RoomAmenitiesFilterPresenter

    /**
     * A relay holds no value and never terminates, so clicks made before anyone subscribes are
     * lost, not replayed.
     */
    private val toggleItem = PublishRelay.create<String>()

    /**
     * These getters look the child up by id on every access, so they work only after inflation has
     * added the children.
     */
    private val shimmerLayout get() = findViewById<ShimmerLayout>(R.id.roomAmenitiesShimmer)
    private val toggles get() = findViewById<FlexboxLayout>(R.id.roomAmenitiesToggles)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    override fun toggleItem(): Observable<String> = toggleItem

    override fun bindTo(viewModel: RoomAmenitiesFilterViewModel) {
        shimmerLayout.isActive = viewModel.state == RoomAmenitiesFilterViewModel.State.LOADING
        // For example, 5 items against 3 toggles clears all 3 and adds 5 new ones. With equal
        // counts the existing views are reused.
        if (toggles.childCount != viewModel.items.size) {
            toggles.removeAllViews()
            viewModel.items.forEach { toggles.addView(TextToggleItemView.create(toggles)) }
        }
        viewModel.items.forEachIndexed { index, item ->
            val toggle = toggles.getChildAt(index) as TextToggleItemView
            toggle.bindTo(
                ToggleItemModel.TextItem(
                    text = item.title,
                    checked = item.isChecked,
                    enabled = viewModel.state == RoomAmenitiesFilterViewModel.State.ENABLED
                )
            )
            // The listener is replaced on every bind, so a reused toggle emits the id of the item
            // now at its index, not the one it first showed.
            toggle.setOnClickListener { toggleItem.accept(item.id) }
        }
    }

    companion object {

        fun create(parent: ViewGroup, component: FiltersComponent, shimmerAnimator: ValueAnimator): RoomAmenitiesFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_room_amenities, parent, false) as RoomAmenitiesFilterView)
                .apply {
                    // All rows created with the same animator shimmer in step.
                    shimmerLayout.setValueAnimator(shimmerAnimator)
                    presenter = DaggerRoomAmenitiesFilterComponent.builder()
                        .filtersComponent(component)
                        .build()
                        .presenter()
                }
    }
}
