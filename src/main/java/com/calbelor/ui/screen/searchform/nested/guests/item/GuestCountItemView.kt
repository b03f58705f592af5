/*
 * Shows one guest count. create inflates the row, fills its title and subtitle and sets the
 * callback, onFinishInflate wires the two buttons, and bindTo shows a GuestCount model and stores
 * its count for the buttons.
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
 * A count with a title, a subtitle and minus and plus buttons; a tap hands on the new count.
 */
class GuestCountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ItemView<GuestViewModel.GuestCount> {

    companion object {
        /**
         * The layout's root must be a GuestCountItemView, or the cast throws.
         */
        fun create(parent: ViewGroup, title: String, subTitle: String, onCountChanged: (Int) -> Unit): GuestCountItemView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_item_guest_count, parent, false) as GuestCountItemView
            view.findViewById<TextView>(R.id.guestTitle).text = title
            view.findViewById<TextView>(R.id.guestSubTitle).text = subTitle
            view.onCountChanged = onCountChanged
            return view
        }
    }

    /**
     * Does nothing until create sets it.
     */
    private var onCountChanged: (Int) -> Unit = {}
    private var count = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The buttons report count minus or plus one without changing count, so a bound 2 reports
        // 3 on plus and still shows 2 until the next bindTo.
        findViewById<TextView>(R.id.guestMinus).setOnClickListener { onCountChanged(count - 1) }
        findViewById<TextView>(R.id.guestPlus).setOnClickListener { onCountChanged(count + 1) }
    }

    override fun bindTo(model: GuestViewModel.GuestCount) {
        count = model.count
        findViewById<TextView>(R.id.guestCount).text = model.count.toString()
        findViewById<TextView>(R.id.guestMinus).isEnabled = model.canDecrement
        findViewById<TextView>(R.id.guestPlus).isEnabled = model.canIncrement
    }
}
