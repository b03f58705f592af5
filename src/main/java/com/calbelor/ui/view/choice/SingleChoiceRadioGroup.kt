/*
 * Wires a click listener onto every SingleChoiceRadioButton as it is added. It keeps the checked
 * flags exclusive by rewriting all of them on each setChecked.
 */
package com.calbelor.ui.view.choice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes

/**
 * A column of SingleChoiceRadioButton children of which one at a time is checked; a click on a
 * child checks it and tells the listener its id.
 */
class SingleChoiceRadioGroup(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var onItemCheckedListener: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Inflation and the shorter addView overloads all reach this one, so buttons from XML and from
     * code both get wired. This replaces any click listener already on the button.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is SingleChoiceRadioButton) {
            child.setOnClickListener { setChecked(child.id) }
        }
    }

    fun setOnItemCheckedListener(listener: (Int) -> Unit) {
        onItemCheckedListener = listener
    }

    fun setChecked(@IdRes id: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is SingleChoiceRadioButton) {
                child.isChecked = child.id == id
            }
        }
        // Called even when the id is already checked or matches no child; buttons that share an id
        // are all checked.
        onItemCheckedListener?.invoke(id)
    }
}
