/*
 * Builds its three children in code, and setUpData refills them from a TermsViewModel each time it
 * is called.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.utils.PriceUtil

/**
 * One terms of a gate: a line per baggage entry (its title, what is included and the dimensions),
 * the seats left, and the buy button with the price for all passengers.
 */
class TermsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val baggageLines = LinearLayout(context).apply { orientation = VERTICAL }
    private val seats = TextView(context)
    private val buyButton = Button(context)

    /**
     * The order of addView fixes the layout: baggage lines first, then seats, then the button.
     */
    init {
        orientation = VERTICAL
        addView(baggageLines)
        addView(seats)
        addView(buyButton)
    }

    /**
     * With showEmptyDimensionsPlaceholders a baggage entry without dimensions keeps an empty line
     * for them, so the rows of a gate line up.
     */
    fun setUpData(termsViewModel: AgencyListItem.TermsViewModel, showEmptyDimensionsPlaceholders: Boolean) {
        // Cleared so that repeated setUpData calls on a reused view do not stack lines.
        baggageLines.removeAllViews()
        termsViewModel.baggageList.forEach { baggage ->
            val description = baggage.baggageDescription
            val dimensions = listOfNotNull(description.baggageDimensions, description.handbagsDimensions)
            // Example: title "There", info "1 bag", no dimensions and placeholders on give three
            // lines, the last one empty; with both dimensions, the third line holds them joined by
            // a comma.
            val lines = listOfNotNull(baggage.title, description.baggageInfo) +
                if (dimensions.isNotEmpty()) listOf(dimensions.joinToString(", "))
                else if (showEmptyDimensionsPlaceholders) listOf("") else emptyList()
            lines.forEach { line -> baggageLines.addView(TextView(context).apply { text = line }) }
        }
        val seatsCount = termsViewModel.availableSeatsCount
        // A null count hides the line, while zero is still shown.
        seats.visibility = if (seatsCount != null) View.VISIBLE else View.GONE
        if (seatsCount != null) seats.text = resources.getString(R.string.agency_seats_left, seatsCount)
        // The price is formatted together with the passenger count through PriceUtil.
        buyButton.text = resources.getString(R.string.buy_button_text,
            PriceUtil.formatPriceWithCurrency(termsViewModel.gatePrice, termsViewModel.passengersCount))
    }

    fun setOnBuyButtonClicked(listener: () -> Unit) {
        // Each call replaces the previous listener.
        buyButton.setOnClickListener { listener() }
    }
}
