/*
 * Horizontal hotel-suggestions segment that shows one of three states: a hotel list, a loading
 * view, or an error with a retry button. onFinishInflate sets up the adapter, the horizontal
 * RecyclerView with its snap helper, and the retry button once after inflation. bindTo then hides
 * all three views and shows only the one that matches the model. Item views and the retry button
 * send their actions into uiActions, which create replaces with the caller's relay.
 * setHorizontalOffsets moves the header margins and the list padding together by the same extra
 * amount.
 */
package com.calbelor.ui.screen.hotel.main.segment.suggestions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenOffsetDecoration
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.SimpleHotelListAdapter
import com.calbelor.ui.view.hotel.item.HotelListItemView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.ui.utils.kotlin.snapToPosition
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.recycler.decoration.DividerItemDecoration
import com.ixdelia.ui.utils.getDrawable
import com.ixdelia.utils.MonkeySafeClickListener

import kotlinx.android.synthetic.main.hl_hotel_segment_suggestions.view.*

class SuggestionsView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet),
        HotelScreenOffsetDecoration.HorizontalRecyclerViewSegment,
        ItemView<SuggestionsModel>,
        CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    private lateinit var adapter: SimpleHotelListAdapter
    private lateinit var snapHelper: SnapHelper

    // Declared as var so that create can swap in the caller's relay after inflation.
    var uiActions = PublishRelay.create<Any>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview nothing below runs, so adapter and snapHelper stay
        // uninitialized, and bindTo would throw if it were called there.
        if (isInEditMode) return

        adapter = object : SimpleHotelListAdapter() {
            override fun createHotelItemDelegate(): HotelListItemDelegate {
                return object : HotelListItemDelegate(uiActions) {
                    /**
                     * Size depends on adapter.itemCount when each view is created. With one item,
                     * null is passed as the width and the view is set to parent width, keeping its
                     * own height. With more items, fixed width and height dimensions are used.
                     */
                    override fun createView(parent: ViewGroup): HotelListItemView =
                            HotelListItemView.create(parent, uiActions, if (adapter.itemCount == 1) null
                                    else resources.getDimension(R.dimen.hl_hotel_segment_list_item_width).toInt())
                            .apply {
                                // For example, itemCount 1 gives MATCH_PARENT by the view's
                                // current height; itemCount 3 gives MATCH_PARENT by the list item
                                // height dimension.
                                layoutParams = adapter.itemCount.takeIf { it == 1 }?.let {
                                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height)
                                } ?: ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        resources.getDimensionPixelSize(R.dimen.hl_hotel_segment_list_item_height)
                                )
                            }
                }
            }
        }
        suggestionsRecyclerView.apply {
            // Clearing the animator means rebinding the list shows its new content without item
            // change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@SuggestionsView.context, HORIZONTAL, false)
            setHasFixedSize(true)
            addItemDecoration(
                    DividerItemDecoration(
                            HORIZONTAL,
                            getDrawable(R.drawable.hl_hotel_segment_divider)
                    )
            )
            // Tablets get free flinging that settles on the nearest item; phones get
            // one-item-per-fling paging. showSuggestions later reuses this helper when it jumps to
            // a position.
            snapHelper = if (AndroidUtils.isTablet(context)) LinearSnapHelper() else PagerSnapHelper()
            snapHelper.attachToRecyclerView(suggestionsRecyclerView)
            adapter = this@SuggestionsView.adapter
        }
        // Applies the base 16dp insets with no extra offset.
        setHorizontalOffsets(0)

        button.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(Actions.OnRetryAfterError)
            }
        })

        message.setText(R.string.hl_hotel_suggestions_error)
        button.setText(R.string.hl_dialog_repeat)
    }

    // The dp base is converted to pixels and offsets is added as pixels. For example, at density 2
    // with offsets 8, the header margins and list padding are 32+8=40px each.
    override fun setHorizontalOffsets(offsets: Int) {
        val headerOffset = AndroidUtils.dpToPx(context, INITIAL_HEADER_HORIZONTAL_OFFSET_DP) + offsets
        (header.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = headerOffset
            marginEnd = headerOffset
        }
        val recyclerViewOffset = AndroidUtils.dpToPx(context, INITIAL_RECYCLER_VIEW_HORIZONTAL_OFFSET_DP) + offsets
        suggestionsRecyclerView.setPaddingRelative(
                recyclerViewOffset, suggestionsRecyclerView.paddingTop, recyclerViewOffset, suggestionsRecyclerView.paddingBottom
        )
    }

    override fun bindTo(model: SuggestionsModel) {
        // Hiding everything first ensures that only the view for the current state is visible
        // after each bind.
        hideViews()
        when (model) {
            is SuggestionsModel.SuggestionsLoaded -> showSuggestions(model)
            is SuggestionsModel.Loading -> showLoading()
            is SuggestionsModel.Error -> showError()
        }
    }

    private fun showSuggestions(model: SuggestionsModel.SuggestionsLoaded) {
        suggestionsRecyclerView.isVisible = true
        // indexOfFirst returns -1 when the hotel is not in the list, so the check for a value
        // above 0 skips both the missing case and the first position.
        adapter.bindTo(model.items)
        // Snap to the last opened hotel unless it is already the first item
        model.items.indexOfFirst { it.hotel.hotel.id == model.lastOpenedHotel }
                .takeIf { it > 0 }
                ?.let { suggestionsRecyclerView.snapToPosition(it, snapHelper) }
    }

    private fun showLoading() {
        loadingView.isVisible = true
    }

    private fun showError() {
        errorView.isVisible = true
    }

    private fun hideViews() {
        suggestionsRecyclerView.isVisible = false
        loadingView.isVisible = false
        errorView.isVisible = false
    }

    companion object {
        const val INITIAL_HEADER_HORIZONTAL_OFFSET_DP = 16
        const val INITIAL_RECYCLER_VIEW_HORIZONTAL_OFFSET_DP = 16

        /**
         * Inflates against parent so the layout params are resolved, without attaching; the caller
         * adds the view. The root of the layout must be a SuggestionsView for the cast to succeed.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): SuggestionsView =
                ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.hl_hotel_segment_suggestions, parent, false) as SuggestionsView)
                        .apply {
                            // Replaces the relay created at construction; the item views and the
                            // retry button read it when they are made or tapped, so their actions
                            // reach the caller's relay.
                            this.uiActions = uiActions
                        }
    }

    // Actions this view emits on uiActions, alongside those sent by its item views.
    sealed class Actions {
        object OnRetryAfterError : Actions()
    }
}
