/*
 * Fills the excluded-taxes block of a booking confirmation in one of two states. The first is a
 * list of tax rows on a white background. The second is a hint naming the agency on a transparent
 * background. `bindTo` picks the state from the model's subtype. Each state method sets the
 * visibility of the title, hint and container itself, so moving a reused view between states
 * leaves none of the other state's views showing.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.ExcludedTaxesViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.ExcludedTaxesViewModel.InfoNotFound
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.ExcludedTaxesViewModel.Taxes
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.PricePartViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.utils.getString

class BookingConfirmExcludedTaxesView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet), ItemView<ExcludedTaxesViewModel> {

    /**
     * A model that is neither `Taxes` nor `InfoNotFound` leaves the view exactly as it was.
     */
    override fun bindTo(model: ExcludedTaxesViewModel) {
        when (model) {
            is Taxes -> updateTaxes(model)
            is InfoNotFound -> showInfoNotFound(model)
        }
    }

    private fun updateTaxes(model: Taxes) {
        findViewById<TextView>(R.id.titleTextView).isVisible = true
        findViewById<TextView>(R.id.hintTextView).isGone = true
        findViewById<LinearLayout>(R.id.taxesContainer).isVisible = true
        // Clears old rows first so that binding again replaces them rather than adding to them.
        // For example, binding two taxes and then three gives three rows, not five.
        findViewById<LinearLayout>(R.id.taxesContainer).removeAllViews()
        // An empty `excludedTaxes` list leaves the title showing above an empty but visible
        // container.
        model.excludedTaxes.forEach {
            findViewById<LinearLayout>(R.id.taxesContainer).addView(createTaxView(it))
        }
        // The background is set in both states, because the view may have last shown the other
        // state, which set transparent.
        setBackgroundResource(R.color.white)
    }

    private fun createTaxView(pricePartViewModel: PricePartViewModel): View {
        // Passing `this` with attachToRoot false only gives layout params; `updateTaxes` adds the
        // row to the taxes container.
        val taxView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_booking_confirm_excluded_tax_item_layout,
                this,
                false
            ) as View
        taxView.findViewById<TextView>(R.id.titleTextView).text = pricePartViewModel.title
        taxView.findViewById<TextView>(R.id.priceTextView).text = pricePartViewModel.price
        return taxView
    }

    private fun showInfoNotFound(model: InfoNotFound) {
        findViewById<TextView>(R.id.titleTextView).isGone = true
        findViewById<TextView>(R.id.hintTextView).isVisible = true
        findViewById<LinearLayout>(R.id.taxesContainer).isGone = true
        // The agency name is put into the hint's format string.
        findViewById<TextView>(R.id.hintTextView).text = getString(
            R.string.hl_booking_confirm_excluded_taxes_info_not_found,
            model.agencyName
        )
        setBackgroundResource(android.R.color.transparent)
    }

    companion object {
        /**
         * Inflates with attachToRoot false, and the layout root must be this class for the cast to
         * succeed.
         */
        fun create(parent: ViewGroup): BookingConfirmExcludedTaxesView {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_booking_confirm_excluded_taxes_view,
                parent,
                false
            ) as BookingConfirmExcludedTaxesView
        }
    }
}
