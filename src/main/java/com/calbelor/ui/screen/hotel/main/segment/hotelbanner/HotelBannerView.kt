/*
 * An empty container row for the banner segment, created the same way as the other segment views.
 * It stores the screen's relay but never sends anything.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The banner segment above the best offer; the adapter leaves an Empty banner out, so there is
 * nothing to bind.
 */
class HotelBannerView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    ItemView<HotelBannerModel> {

    private lateinit var screenActions: PublishRelay<Any>

    override fun bindTo(model: HotelBannerModel) {}

    companion object {

        /**
         * Fails with ClassCastException unless the banner layout's root is this class; the relay
         * is set after inflation.
         */
        fun create(parent: ViewGroup, screenActions: PublishRelay<Any>): HotelBannerView {
            return (LayoutInflater
                .from(parent.context)
                .inflate(R.layout.hl_hotel_segment_banner, parent, false) as HotelBannerView)
                .apply { this.screenActions = screenActions }
        }
    }
}
