/*
 * Runs after the superclass has applied the XML attributes, so this regular typeface from
 * TypefaceUtils replaces any set there; later setters still override it.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import ru.cyvatix.utils.TypefaceUtils

/**
 * A switch whose text is set in Roboto.
 */
class RobotoSwitchCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    init {
        typeface = TypefaceUtils.getRegularTypeface(context)
    }
}
