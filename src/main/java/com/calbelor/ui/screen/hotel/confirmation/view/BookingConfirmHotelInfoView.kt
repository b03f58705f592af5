/*
 * A confirmation list row with the hotel's name and address. create() inflates the row layout,
 * whose root must be this class because the result is cast to it. It wires the address tap to the
 * shared action relay once, so bindTo() only sets the texts and can run again for a new model
 * without re-wiring.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmView
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.HotelInfoViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The hotel's name and address; a tap on the address shows the hotel on the map.
 */
class BookingConfirmHotelInfoView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), ItemView<HotelInfoViewModel> {

    override fun bindTo(model: HotelInfoViewModel) {
        findViewById<TextView>(R.id.titleTextView).text = model.name
        findViewById<TextView>(R.id.addressTextView).text = model.address
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<BookingConfirmView.Action>): BookingConfirmHotelInfoView {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.hl_booking_confirm_hotel_info_view,
                parent,
                false
            ) as BookingConfirmHotelInfoView
            // The action carries no data, so this listener does not depend on the bound model.
            view.findViewById<TextView>(R.id.addressTextView).setOnClickListener {
                viewActions.accept(BookingConfirmView.Action.OnMapClick)
            }
            return view
        }
    }
}
