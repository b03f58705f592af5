/*
 * Fills one gate row from its model whenever the list binds it, finding the name and status views
 * inside this layout.
 */
package com.calbelor.ui.screen.search.gates.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R

/**
 * A gate's row: a logo placeholder, the name and whether the gate is still searched.
 */
class GateItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Direction is set on every bind, because a recycled row may last have shown a gate of the
     * other direction; a null name shows as empty text.
     */
    fun bind(model: GateViewModel) {
        layoutDirection = if (model.isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        findViewById<TextView>(R.id.gateName).text = model.name.orEmpty()
        findViewById<TextView>(R.id.gateStatus).setText(
            if (model.isWaitingForUpdated) R.string.hl_search_gates_waiting else R.string.hl_search_gates_done
        )
    }
}
