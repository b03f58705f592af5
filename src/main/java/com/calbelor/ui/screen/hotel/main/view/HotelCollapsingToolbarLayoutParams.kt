/*
 * Frame layout params that also carry collapsing toolbar child settings, read from XML with
 * Material's attribute definitions.
 */
package com.calbelor.ui.screen.hotel.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.R

/**
 * A child's collapse mode (0 none, 1 pinned, 2 parallax) and parallax multiplier, read from the
 * layout_collapseMode and layout_collapseParallaxMultiplier attributes.
 */
class HotelCollapsingToolbarLayoutParams : FrameLayout.LayoutParams {

    var collapseMode = 0
    var parallaxMultiplier = 0.5f

    /**
     * The size and copy constructors keep the defaults, 0 and 0.5.
     */
    constructor(width: Int, height: Int) : super(width, height)

    constructor(source: ViewGroup.LayoutParams) : super(source)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Reads Material's CollapsingToolbarLayout child attributes; missing ones fall back to the
        // same defaults, and the attributes are recycled once read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CollapsingToolbarLayout_Layout)
        collapseMode = a.getInt(R.styleable.CollapsingToolbarLayout_Layout_layout_collapseMode, 0)
        parallaxMultiplier = a.getFloat(R.styleable.CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier, 0.5f)
        a.recycle()
    }
}
