/*
 * Shows one kid's age row. create inflates it and sets the callback, onFinishInflate wires the
 * buttons, and bindTo stores the whole KidAge model that those buttons read.
 */
package com.calbelor.ui.screen.searchform.nested.guests.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

/**
 * One kid's age with minus and plus buttons; a tap hands on the kid's index and new age.
 */
class KidAgePickerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ItemView<GuestViewModel.KidAge> {

    companion object {
        fun create(parent: ViewGroup, onAgeChanged: (id: Int, age: Int) -> Unit): KidAgePickerItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_item_kid_age, parent, false) as KidAgePickerItemView
            view.onAgeChanged = onAgeChanged
            return view
        }
    }

    private var onAgeChanged: (Int, Int) -> Unit = { _, _ -> }
    /**
     * A placeholder until the first bindTo, so a tap before then reports id 0 with age -1 or 1.
     */
    private var model = GuestViewModel.KidAge(0, 0, false, false)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Reports the stored id with an age one lower or higher, leaving the shown age unchanged
        // until the next bindTo.
        findViewById<TextView>(R.id.guestMinus).setOnClickListener { onAgeChanged(model.id, model.age - 1) }
        findViewById<TextView>(R.id.guestPlus).setOnClickListener { onAgeChanged(model.id, model.age + 1) }
    }

    override fun bindTo(model: GuestViewModel.KidAge) {
        this.model = model
        // The number passed to the title format is id plus one, so id 0 passes 1.
        findViewById<TextView>(R.id.guestTitle).text = resources.getString(R.string.hl_guests_kid_age_title, model.id + 1)
        findViewById<TextView>(R.id.guestCount).text = model.age.toString()
        findViewById<TextView>(R.id.guestMinus).isEnabled = model.canDecrement
        findViewById<TextView>(R.id.guestPlus).isEnabled = model.canIncrement
    }
}
