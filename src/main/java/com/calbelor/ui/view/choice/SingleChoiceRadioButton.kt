/*
 * A LinearLayout holding one TextView label, created in code and filled from the layout's
 * attributes.
 */
package com.calbelor.ui.view.choice

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One choice of a SingleChoiceRadioGroup; the group checks it on a click and shows it as
 * activated. Its label is the layout's android:text until [text] is set.
 */
open class SingleChoiceRadioButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Initialised before the init block below, which needs the label to exist already.
     */
    private val label = TextView(context).also { addView(it) }

    init {
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        label.text = attributes.getText(0)
        // Styled attributes must be recycled once read.
        attributes.recycle()
    }

    var text: CharSequence?
        get() = label.text
        set(value) {
            label.text = value
        }

    var isChecked: Boolean = false
        set(value) {
            field = value
            // activated is the state that selector resources can draw; setting it here does not
            // tell the group.
            isActivated = value
        }
}
