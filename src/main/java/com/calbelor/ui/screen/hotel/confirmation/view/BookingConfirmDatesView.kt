/*
 * Shows a booking's guests, arrival and departure as three rows of icon, title and subtitle inside
 * a list item view. `create` inflates the layout, whose root has to be this class or the cast
 * throws. After that, `bindTo` fills every row from a `DatesViewModel`. Each bind sets every icon
 * and text again, so a reused view keeps nothing from its previous model.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.DatesViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.utils.getDrawable
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.kotlin.printMediumDateWithoutYear

class BookingConfirmDatesView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), ItemView<DatesViewModel> {
    companion object {
        /**
         * Inflates with attachToRoot false: the parent only supplies layout params, and the caller
         * adds the returned view itself.
         */
        fun create(parent: ViewGroup): BookingConfirmDatesView {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_booking_confirm_dates_view,
                parent,
                false
            ) as BookingConfirmDatesView
        }
    }

    override fun bindTo(model: DatesViewModel) {
        // Inside `apply`, `findViewById` runs on the container, which scopes the lookups to one
        // row. The three rows share the same child ids, so a lookup from this view would return
        // only the first match.
        findViewById<View>(R.id.guestsContainer).apply {
            findViewById<ImageView>(R.id.iconImageView).setImageDrawable(
                getDrawable(R.drawable.hl_ic_booking_confirm_guests)
            )
            findViewById<TextView>(R.id.titleTextView).text = model.guests
            findViewById<TextView>(R.id.subtitleTextView).text = model.guestsDetails
        }
        findViewById<View>(R.id.arrivalContainer).apply {
            findViewById<ImageView>(R.id.iconImageView).setImageDrawable(
                getDrawable(R.drawable.hl_ic_booking_confirm_arrival)
            )
            // The arrival date is printed as a medium date without the year and put into the title
            // format string. The departure row below does the same with its own format.
            findViewById<TextView>(R.id.titleTextView).text = getString(
                R.string.hl_booking_confirm_arrival_title_format,
                model.arrival.printMediumDateWithoutYear(context)
            )
            findViewById<TextView>(R.id.subtitleTextView).text = model.arrivalDetails
        }
        findViewById<View>(R.id.departureContainer).apply {
            findViewById<ImageView>(R.id.iconImageView).setImageDrawable(
                getDrawable(R.drawable.hl_ic_booking_confirm_departure)
            )
            findViewById<TextView>(R.id.titleTextView).text = getString(
                R.string.hl_booking_confirm_departure_title_format,
                model.departure.printMediumDateWithoutYear(context)
            )
            findViewById<TextView>(R.id.subtitleTextView).text = model.departureDetails
        }
    }
}
