/*
 * A vertical column of origin, swap button and destination. It forwards clicks to its listener and
 * draws the places passed to updateView. It keeps no places of its own, so the caller must hand a
 * swap the new order.
 */
package ru.cyvatix.screen.searchform.simple.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R

/**
 * Origin and destination of the simple form, with the button that swaps them.
 */
class SimpleSearchPlacesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val departureView = placeView(R.id.departurePlace)
    private val switchButton = Button(context).apply {
        id = R.id.switchDirections
        setText(R.string.search_form_switch_directions)
    }
    private val arrivalView = placeView(R.id.arrivalPlace)

    init {
        orientation = VERTICAL
        addView(departureView)
        addView(switchButton)
        addView(arrivalView)
    }

    fun setSimpleSearchPlacesViewListener(listener: SimpleSearchPlacesViewListener) {
        // Until this is set, clicks do nothing; a later call replaces all three listeners.
        departureView.setOnClickListener { listener.onDepartureClicked() }
        arrivalView.setOnClickListener { listener.onArrivalClicked() }
        switchButton.setOnClickListener { listener.onSwitchDirectionsClicked() }
    }

    fun updateView(departurePlace: PlaceAutocompleteItem, arrivalPlace: PlaceAutocompleteItem) {
        departureView.text = placeText(context, departurePlace, R.string.search_form_origin_hint)
        arrivalView.text = placeText(context, arrivalPlace, R.string.search_form_destination_hint)
    }

    /**
     * The places change places while the swap button turns half a circle.
     */
    fun animateDirectionChange(newDeparturePlace: PlaceAutocompleteItem, newArrivalPlace: PlaceAutocompleteItem) {
        // rotationBy adds to the current angle, so each swap turns the button a further half
        // circle. The texts change at once rather than at the end of the turn.
        switchButton.animate().rotationBy(180f).start()
        updateView(newDeparturePlace, newArrivalPlace)
    }

    private fun placeView(viewId: Int) = TextView(context).apply {
        id = viewId
        minHeight = resources.getDimensionPixelSize(R.dimen.search_form_row_height)
    }


    /**
     * A place named N with code C shows as N (C); an empty place shows the hint given for its
     * slot, origin or destination.
     */
    companion object {
        /**
         * A place as the forms show it, or the hint while it is unset.
         */
        fun placeText(context: Context, place: PlaceAutocompleteItem, hint: Int): String =
            if (place.isEmpty()) context.getString(hint) else "${place.name} (${place.code})"
    }

    interface SimpleSearchPlacesViewListener {
        fun onDepartureClicked()
        fun onArrivalClicked()
        fun onSwitchDirectionsClicked()
    }
}
