/*
 * A confirmation list row that lists each price part above the total. create() inflates the
 * layout, casts its root to this class and wires the currency link to the shared action relay
 * once. bindTo() rebuilds the parts list from scratch and then sets the total, so the row count
 * always matches the model's parts.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmView
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.PricePartViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.PriceDetailsViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The price's parts and the total; a tap on the currency link offers to change the currency.
 */
class BookingConfirmPriceDetailsView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), ItemView<PriceDetailsViewModel> {

    override fun bindTo(model: PriceDetailsViewModel) {
        val partsContainer = findViewById<LinearLayout>(R.id.pricePartsContainer)
        // Clears the rows from an earlier bind; without this a reused row would stack parts, so
        // binding two models of three parts each would show six rows.
        partsContainer.removeAllViews()
        model.parts.forEach { partsContainer.addView(createPartView(partsContainer, it)) }
        findViewById<TextView>(R.id.totalTitleTextView).text = model.total.title
        findViewById<TextView>(R.id.totalPriceTextView).text = model.total.price
    }

    /**
     * Inflates one title-and-price row per part. Because attachToRoot is false, the caller adds
     * the row; parent only supplies the layout parameters.
     */
    private fun createPartView(parent: ViewGroup, part: PricePartViewModel): View {
        val partView = LayoutInflater.from(context).inflate(R.layout.hl_booking_confirm_excluded_tax_item_layout, parent, false)
        partView.findViewById<TextView>(R.id.titleTextView).text = part.title
        partView.findViewById<TextView>(R.id.priceTextView).text = part.price
        return partView
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<BookingConfirmView.Action>): BookingConfirmPriceDetailsView {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.hl_booking_confirm_price_details_view,
                parent,
                false
            ) as BookingConfirmPriceDetailsView
            // The action carries no data, so one listener serves every bound model.
            view.findViewById<TextView>(R.id.changeCurrencyTextView).setOnClickListener {
                viewActions.accept(BookingConfirmView.Action.OnCurrencyChangeClick)
            }
            return view
        }
    }
}
