/*
 * Shows the free-cancellation hint on a booking confirmation. `create` inflates the layout.
 * `bindTo` then writes the text of a `Content` model into the description nested in the hint
 * container. Any other model subtype leaves the view unchanged.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.FreeCancelViewModel
import com.calbelor.ui.view.recycler.ItemView

class BookingConfirmFreeCancelView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet), ItemView<FreeCancelViewModel> {

    override fun bindTo(model: FreeCancelViewModel) {
        when (model) {
            is FreeCancelViewModel.Content -> updateContent(model)
        }
    }

    private fun updateContent(model: FreeCancelViewModel.Content) {
        // The lookup goes through `freeCancelHintContainer` so that `hintDescription` resolves
        // inside that container and not to any other view with the same id.
        findViewById<View>(R.id.freeCancelHintContainer)
            .findViewById<TextView>(R.id.hintDescription).text = model.text
    }

    companion object {
        /**
         * The layout root has to be this class or the cast throws. With attachToRoot false, the
         * caller adds the returned view itself.
         */
        fun create(parent: ViewGroup): BookingConfirmFreeCancelView {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_booking_confirm_free_cancel_view,
                parent,
                false
            ) as BookingConfirmFreeCancelView
        }
    }
}
