/*
 * Renders the footer row for a gate's reviews. It shows a button labelled with the gate's name,
 * and a tap pushes OnGateReviewsClick for that gate into the screen-action relay. The presenter
 * turns that action into router.openReviewLink. Instances must come from create, which inflates
 * the layout and injects the relay before any bindTo call.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_hotel_review_item_footer.view.*

class DetailedReviewsFooterView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DetailedReviewsModel.ViewModel.Item.Footer> {

    // Only create assigns this, so a footer inflated any other way throws
    // UninitializedPropertyAccessException on the first click.
    private lateinit var viewActions: PublishRelay<DetailedReviewsModel.ScreenAction>

    override fun bindTo(model: DetailedReviewsModel.ViewModel.Item.Footer) {
        // The gate is captured at bind time, and each bind replaces the listener, so a recycled
        // row always reports its current gate.
        val gate = model.gate
        allReviewsBtn.text = context.getString(R.string.hl_all_reviews_gate_btn, gate.name)
        allReviewsBtn.setOnClickListener(object : MonkeySafeClickListener() {

            override fun onSafeClick(v: View) {
                viewActions.accept(DetailedReviewsModel.ScreenAction.OnGateReviewsClick(gate))
            }

        })
    }

    companion object {

        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<DetailedReviewsModel.ScreenAction>
        ): DetailedReviewsFooterView {
            // The view is inflated with attachToRoot false so the list can attach it. The cast
            // requires the layout's root element to be this class.
            val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_hotel_review_item_footer, parent, false) as DetailedReviewsFooterView
            view.viewActions = viewActions
            return view
        }
    }
}
