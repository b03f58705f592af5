/*
 * One selectable gate row: the gate's name plus a radio button that mirrors the model's selection
 * flag.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

/**
 * A gate's row in the gate selector.
 */
class ReviewGateItemView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<ReviewGateItemModel> {

    override fun bindTo(model: ReviewGateItemModel) {
        findViewById<TextView>(R.id.gateNameView).text = model.gate.name
        // Assigned on every bind, true or false, so a recycled row never keeps the previous gate's
        // check.
        findViewById<RadioButton>(R.id.gateCheckView).isChecked = model.isSelected
    }

    companion object {

        fun create(parent: ViewGroup): ReviewGateItemView {
            // The layout's root must be this class for the cast to hold; the row is returned
            // unattached.
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_item_review_gate, parent, false) as ReviewGateItemView
        }
    }
}
