/*
 * Row showing the gate currently chosen. A tap pushes an OnGateLabelClick, carrying the whole
 * selector model including its gate list, into the relay it shares with the list's other item
 * views.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.utils.MonkeySafeClickListener
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The gate whose reviews are shown; a tap asks for the gate selector.
 */
class DetailedReviewsGateSelectorView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DetailedReviewsModel.ViewModel.Item.GateSelector> {

    /**
     * Assigned only by create. A view inflated any other way throws on its first tap, because this
     * field is never set.
     */
    private lateinit var viewActions: PublishRelay<DetailedReviewsModel.ScreenAction>

    override fun bindTo(model: DetailedReviewsModel.ViewModel.Item.GateSelector) {
        val gateLabel = findViewById<TextView>(R.id.gateLabel)
        gateLabel.text = model.selectedGate.name
        // The listener is replaced on every bind, so a recycled row reports the model it now
        // shows, not an earlier one.
        gateLabel.setOnClickListener(object : MonkeySafeClickListener() {

            override fun onSafeClick(v: View) {
                viewActions.accept(DetailedReviewsModel.ScreenAction.OnGateLabelClick(model))
            }
        })
    }

    companion object {

        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<DetailedReviewsModel.ScreenAction>
        ): DetailedReviewsGateSelectorView {
            // The layout's root must be this class or the cast fails. attachToRoot is false
            // because the list attaches the row itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_review_item_gate_selector, parent, false) as DetailedReviewsGateSelectorView
            view.viewActions = viewActions
            return view
        }
    }
}
