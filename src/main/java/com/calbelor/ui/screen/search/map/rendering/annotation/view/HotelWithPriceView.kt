/*
 * Text marker of a priced hotel: bindTo sets its price text, then createBitmap draws it.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import android.util.AttributeSet
import com.calbelor.core.R
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import java.text.NumberFormat
import kotlin.math.roundToLong

/**
 * A priced hotel's marker: its lowest price, with a heart when it is a favourite.
 */
class HotelWithPriceView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun bindTo(item: MapItem.Hotel.HotelWithPrice) {
        // With no offers the price is null, so the text is empty, or the favourite string wrapped
        // around an empty price.
        val price = item.hotelData.offers.minOfOrNull { it.price }
        // The price is rounded to a whole number and grouped for the default locale; for example,
        // 1234.5 gives 1,235 in English.
        val priceText = price?.let { NumberFormat.getIntegerInstance().format(it.roundToLong()) }.orEmpty()
        text = if (item.isFavorite) context.getString(R.string.hl_results_map_favorite_price, priceText) else priceText
    }

    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        fun create(context: Context): HotelWithPriceView =
            LayoutInflater.from(context).inflate(R.layout.hl_view_results_map_hotel_with_price, null) as HotelWithPriceView
    }
}
