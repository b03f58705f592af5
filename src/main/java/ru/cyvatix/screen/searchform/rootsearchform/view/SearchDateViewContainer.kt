/*
 * A horizontal row of the depart date, the return date and the remove-return button. It forwards
 * clicks to a ReturnSearchViewCallback and redraws from the values the caller passes to
 * updateView. It keeps no dates of its own.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R

/**
 * The depart and return dates of the simple form; without a return date, the return field offers
 * to add one.
 */
class SearchDateViewContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val departView = dateView(R.id.departDate)
    private val returnView = dateView(R.id.returnDate)
    private val removeReturnButton = Button(context).apply {
        id = R.id.removeReturn
        setText(R.string.search_form_remove_return)
    }

    init {
        orientation = HORIZONTAL
        addView(departView)
        addView(returnView)
        addView(removeReturnButton)
    }

    /**
     * Until this is called the row ignores clicks; a second call replaces all three listeners.
     */
    fun setListener(callback: ReturnSearchViewCallback) {
        departView.setOnClickListener { callback.onDepartureClicked() }
        returnView.setOnClickListener { callback.onReturnClicked() }
        removeReturnButton.setOnClickListener { callback.onRemoveReturnClicked() }
    }

    fun updateView(departDate: String?, returnDate: String?, returnEnabled: Boolean) {
        departView.text = departDate ?: context.getString(R.string.search_form_depart_date_hint)
        // A return date shows only while returning is enabled, so a kept return date stays hidden
        // after the return is removed.
        returnView.text = if (returnEnabled && returnDate != null) returnDate else context.getString(R.string.search_form_return_date_hint)
        // GONE rather than INVISIBLE lets the two date fields take the freed width.
        removeReturnButton.visibility = if (returnEnabled) View.VISIBLE else View.GONE
    }

    private fun dateView(viewId: Int) = TextView(context).apply {
        id = viewId
        minHeight = resources.getDimensionPixelSize(R.dimen.search_form_row_height)
        // Zero width with weight 1 makes the depart and return fields split equally the width the
        // button leaves.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    interface ReturnSearchViewCallback {
        fun onDepartureClicked()
        fun onReturnClicked()
        fun onRemoveReturnClicked()
    }
}
