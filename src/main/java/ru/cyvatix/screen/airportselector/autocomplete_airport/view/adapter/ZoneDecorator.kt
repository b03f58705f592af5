/*
 * Reserves space under each matching row in getItemOffsets and paints a rectangle in exactly that
 * space in onDraw; both use the same test and height, so they must change together.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R

/**
 * Draws a thin line under each place row; rows of other kinds (headers, messages) get none. Place
 * rows are told by their tag under R.id.airport_picker_item_type.
 */
class ZoneDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.black_opacity_12) }
    /**
     * Rounds the density down but never below one pixel: density 0.75 gives 1, 2.625 gives 2 and
     * 3.0 gives 3.
     */
    private val dividerHeight = maxOf(1, context.resources.displayMetrics.density.toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isZoneItem(view)) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isZoneItem(child)) {
                // The line starts at the row's bottom edge, inside the reserved offset, and spans
                // the list between its horizontal paddings.
                val top = child.bottom.toFloat()
                canvas.drawRect(
                    parent.paddingLeft.toFloat(), top,
                    (parent.width - parent.paddingRight).toFloat(), top + dividerHeight, paint
                )
            }
        }
    }

    /**
     * Compared with equals, so any tag equal to the string matches; an untagged row has a null tag
     * and gets no line.
     */
    private fun isZoneItem(view: View): Boolean = view.getTag(R.id.airport_picker_item_type) == ZONE_ITEM_ID

    private companion object {
        const val ZONE_ITEM_ID = "ZONE_ITEM_ID"
    }
}
