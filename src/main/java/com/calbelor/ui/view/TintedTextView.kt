/*
 * Tints the compound drawables once, at construction, with the text colour of that moment.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose compound drawables take its text colour.
 */
class TintedTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        // mutate keeps the tint off other users of the same drawable resource.
        compoundDrawablesRelative.filterNotNull().forEach { it.mutate().setTint(currentTextColor) }
    }
}
