package com.calbelor.ui.view.choice

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One choice of a SingleChoiceRadioGroup; the group checks it on a click and shows it as
 * activated.
 */
open class SingleChoiceRadioButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    var isChecked: Boolean = false
        set(value) {
            field = value
            isActivated = value
        }
}
