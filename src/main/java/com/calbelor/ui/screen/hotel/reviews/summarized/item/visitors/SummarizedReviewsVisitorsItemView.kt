/*
 * One row of a visitors breakdown, showing an icon and a localized percentage label built from
 * either a trip-type split or a language split. Both bindTo overloads fill the same percent format
 * string with a label for the category. Trip types map four fixed keys to an icon and a label and
 * throw on any other key. The language overload hides the row when its code has no label.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.VisitorsData

class SummarizedReviewsVisitorsItemView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    companion object {
        fun create(parent: ViewGroup): SummarizedReviewsVisitorsItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_hotel_rating_item_highlight_visitors_item, parent, false)
                as SummarizedReviewsVisitorsItemView
    }

    /**
     * Looked up by id on every access, as in the other item views.
     */
    private val iconView: ImageView get() = findViewById(R.id.iconView)
    private val textView: TextView get() = findViewById(R.id.textView)

    /**
     * The type is matched twice, once for the icon and once for the label. An unknown type throws
     * at the icon lookup, so the text is never set.
     */
    fun bindTo(tripType: VisitorsData.TripTypeSplit) {
        iconView.setImageResource(
            when (tripType.type) {
                "couple" -> R.drawable.hl_ic_visitors_couple
                "business" -> R.drawable.hl_ic_visitors_business
                "solo" -> R.drawable.hl_ic_visitors_solo
                "family" -> R.drawable.hl_ic_visitors_family
                else -> throw IllegalArgumentException("Unknown trip type: ${tripType.type}")
            }
        )
        // The base string takes the percentage and the category label, so "couple" uses the pairs
        // label.
        textView.text = when (tripType.type) {
            "couple" -> resources.getString(
                R.string.hl_percent_base, tripType.percentage, resources.getString(R.string.hl_percent_pairs)
            )
            "business" -> resources.getString(
                R.string.hl_percent_base, tripType.percentage, resources.getString(R.string.hl_percent_business)
            )
            "solo" -> resources.getString(
                R.string.hl_percent_base, tripType.percentage, resources.getString(R.string.hl_percent_solo)
            )
            "family" -> resources.getString(
                R.string.hl_percent_base, tripType.percentage, resources.getString(R.string.hl_percent_families)
            )
            else -> throw IllegalArgumentException("Unknown trip type: ${tripType.type}")
        }
    }

    fun bindTo(languageSplit: VisitorsData.LanguageSplit) {
        iconView.setImageResource(R.drawable.hl_ic_visitors_country)
        // The icon is set before the text, so it stays even when the row ends up hidden.
        try {
            // An unsupported code makes guestsStringResId throw IllegalArgumentException, which
            // the catch turns into a hidden row instead of a crash.
            textView.text = resources.getString(
                R.string.hl_percent_base, languageSplit.percentage, resources.getString(languageSplit.language.guestsStringResId())
            )
        } catch (e: IllegalArgumentException) {
            isVisible = false
        }
    }

    /**
     * Matches two-letter codes exactly and case-sensitively, so only the ten listed lowercase
     * codes resolve, and anything else, "RU" included, throws.
     */
    @StringRes
    private fun String.guestsStringResId(): Int =
        when (this) {
            "ru" -> R.string.hl_ru_guests
            "de" -> R.string.hl_de_guests
            "fr" -> R.string.hl_fr_guests
            "zh" -> R.string.hl_zh_guests
            "es" -> R.string.hl_es_guests
            "it" -> R.string.hl_it_guests
            "ja" -> R.string.hl_ja_guests
            "pt" -> R.string.hl_pt_guests
            "th" -> R.string.hl_th_guests
            "ko" -> R.string.hl_ko_guests
            else -> throw IllegalArgumentException("Language is not supported: $this")
        }
}
