/*
 * A TextView with its own checked flag, kept in step with isSelected so that selector resources
 * for the selected state draw the check.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that can be checked; a click toggles it before the click listeners hear of it, and
 * the checked state is shown as the selected state.
 */
open class CheckableTextView(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs),
    Checkable {

    private var checked = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // Setting the same value again still reassigns both; nothing besides the view's own state
        // is notified.
        isSelected = checked
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }
}
