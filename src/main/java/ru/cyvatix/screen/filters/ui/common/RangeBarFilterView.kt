/*
 * Base view for range-bar filter rows: a vertical LinearLayout that inflates a title, a values
 * text and a RangeBar into itself and exposes setters that forward to them. It holds no filter;
 * subclasses such as ArrivalTimeFilterView supply the values, the text and the listener.
 */
package ru.cyvatix.screen.filters.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdelia.ui.utils.getColor
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.RangeBar

/**
 * A filter row with a title, the chosen values as text and a range bar; subclasses bind it to a
 * filter and listen to the bar through [onRangeChangedListener].
 */
open class RangeBarFilterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val valuesView: TextView
    private val rangeBar: RangeBar

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the layout's views become children of this view and can be
        // found right after.
        LayoutInflater.from(context).inflate(R.layout.view_filter_range_bar, this, true)
        titleView = findViewById(R.id.tvRangeTitle)
        valuesView = findViewById(R.id.tvRangeValues)
        rangeBar = findViewById(R.id.rangeBar)
    }

    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    var onRangeChangedListener: RangeBar.OnRangeSeekBarChangeListener? = null
        set(value) {
            field = value
            // The field keeps the value for reads, and the bar gets the same listener; setting
            // null detaches it from the bar too.
            rangeBar.onRangeChangedListener = value
        }

    /**
     * A changed filter shows its title in the accent colour.
     */
    var isChanged: Boolean = false
        set(value) {
            field = value
            titleView.setTextColor(getColor(if (value) R.color.primary else R.color.black_2C2C2C))
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Enabling or disabling a View does not carry over to its children, so the bar is switched
        // explicitly.
        rangeBar.isEnabled = enabled
    }

    fun setSingleThumb(singleThumb: Boolean) {
        rangeBar.setSingleThumb(singleThumb)
    }

    fun setBoundaryRange(min: Int, max: Int) {
        rangeBar.setBoundaryRange(min, max)
    }

    fun setSelectedRange(min: Int, max: Int) {
        rangeBar.setSelectedRange(min, max)
    }

    fun setValuesText(text: String) {
        valuesView.text = text
    }
}
