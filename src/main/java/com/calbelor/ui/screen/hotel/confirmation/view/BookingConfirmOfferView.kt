/*
 * A confirmation list row with the room name and the agency that sells it. create() inflates the
 * layout, casts its root to this class and stores the shared action relay. bindTo() then fills the
 * texts and sets the photos tap listener.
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
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.OfferViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The room and the agency selling it; a tap on the photos link opens the room's photos.
 */
class BookingConfirmOfferView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), ItemView<OfferViewModel> {

    /**
     * Set only by create(); a photos tap reads it, so rows must come from create().
     */
    private lateinit var viewActions: PublishRelay<BookingConfirmView.Action>

    override fun bindTo(model: OfferViewModel) {
        findViewById<TextView>(R.id.titleTextView).text = model.roomName
        findViewById<TextView>(R.id.agencyTextView).text = model.agencyName
        // Set on every bind because the action carries this model's room type and photo list. The
        // new listener replaces the old one, so a reused row always sends its current model.
        findViewById<TextView>(R.id.photosTextView).setOnClickListener {
            viewActions.accept(BookingConfirmView.Action.OnShowPhotos(model.roomType, model.roomPhotos))
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<BookingConfirmView.Action>): BookingConfirmOfferView {
            return (LayoutInflater.from(parent.context).inflate(
                R.layout.hl_booking_confirm_offer_view,
                parent,
                false
            ) as BookingConfirmOfferView).also { it.viewActions = viewActions }
        }
    }
}
