package com.calbelor.ui.screen.hotel.main.segment.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The hotel screen's top bar inside the collapsing header.
 */
class HotelAppBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
