/*
 * A text view with one listener setter; the location is looked up at tap time, not when the
 * listener is set.
 */
package com.calbelor.ui.view

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.location.di.CoreLocationComponent

/**
 * "My location": a tap passes the device's last known location, when there is one, to the
 * listener.
 */
class CurrentLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setLocationListener(listener: (Location) -> Unit) {
        setOnClickListener {
            // With no known location the tap does nothing; a later setLocationListener call
            // replaces this click listener.
            CoreLocationComponent.get().lastKnownLocationProvider().lastKnownLocation()?.let(listener)
        }
    }
}
