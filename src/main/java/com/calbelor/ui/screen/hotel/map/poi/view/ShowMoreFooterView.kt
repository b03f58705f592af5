/*
 * Renders a show-more button under a list segment and passes each tap to a callback as that
 * segment's id. create inflates the footer and stores the callback. bindTo then labels the button
 * and wires it to the current item's segmentId.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.poi.ShowMoreListItem
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.utils.MonkeySafeClickListener

class ShowMoreFooterView(
    context: Context,
    attributeSet: AttributeSet,
) : ConstraintLayout(context, attributeSet), ItemView<ShowMoreListItem> {

    /**
     * Only create sets this callback, so tapping a footer inflated any other way throws, because
     * this lateinit property is still unset.
     */
    private lateinit var onClick: (String) -> Unit

    override fun bindTo(model: ShowMoreListItem) {
        findViewById<Button>(R.id.showMoreBtn).text = model.text
        // Binding again replaces the button's listener, so a recycled footer sends the segmentId
        // of the item it now shows, not an earlier one.
        findViewById<Button>(R.id.showMoreBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onClick(model.segmentId)
            }
        })
    }

    companion object {

        /**
         * The cast holds only if the layout's root element is this class.
         */
        fun create(parent: ViewGroup, onClick: (String) -> Unit): ShowMoreFooterView {
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_view_show_more_footer, parent, false) as ShowMoreFooterView)
                .apply {
                    this.onClick = onClick
                }
        }
    }
}
