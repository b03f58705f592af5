/*
 * Fills one autocomplete row, picking a layout from item.type ("airport", "city" or "country") and
 * filling tvIata, tvAirportName and tvBottomSubname. Each text part gets its first
 * case-insensitive match of the query colored with the primary color. bindAirportPlace stores the
 * query in the highlightedString field, and the private helpers read it from there, so it must run
 * before any of them. bindClosestPlace reuses that path and then adds a distance line.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.select_airport_item_view.view.*
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R
import java.util.Locale

class AirportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * This holds the query from the last bindAirportPlace call, and it is lowercased wherever it
     * is used.
     */
    var highlightedString: String = ""

    companion object {
        fun inflate(parent: ViewGroup): AirportViewHolder {
            return AirportViewHolder(
                (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.select_airport_item_view, parent, false) as View
            )
        }
    }

    init {
        // The tag is set once per holder under the airport_picker_item_type key and is never
        // changed by binding.
        itemView.setTag(R.id.airport_picker_item_type, "ZONE_ITEM_ID")
    }

    fun bindAirportPlace(item: PlaceAutocompleteItem, highlightedString: String) {
        this.highlightedString = highlightedString
        // Any other type matches no branch, so the row keeps whatever the previous binding left in
        // its views.
        when (item.type) {
            "airport" -> setUpAirportView(item)
            "city" -> {
                // A city with a mainAirportName uses the one-airport layout, which names that
                // airport in the subtitle.
                if (item.mainAirportName == null) {
                    setUpCityView(item)
                } else {
                    setUpCityWithOneAirportView(item)
                }
            }

            "country" -> {
                setUpCountryView(item)
            }
        }
    }

    fun bindClosestPlace(placeData: AutocompleteItem.ClosestPlaceItem, highlightedString: String) {
        // This runs first so that the highlightedString field is set before getStringWithHighlight
        // reads it.
        bindAirportPlace(placeData.airport, highlightedString)
        placeData.run {
            itemView.tvDistanceToAirport.visibility = View.VISIBLE
            // The distance text plus a trailing space is the unhighlighted prefix, and only
            // matches inside cityName are colored.
            itemView.tvDistanceToAirport.text = getStringWithHighlight(
                itemView.context,
                itemView.resources.getString(R.string.autocomplete_distance_to_city, distanceString) + " ",
                cityName
            )
        }
    }

    private fun setUpCityWithOneAirportView(placeData: PlaceAutocompleteItem) {
        placeData.run {
            itemView.tvIata.text = code?.uppercase(Locale.getDefault())
            itemView.tvIata.setTextColor(itemView.resources.getColor(R.color.primary))
            itemView.tvAirportName.text = createSpannableWithHighlightedPart(
                itemView.context,
                name?.capitalize() ?: "",
                highlightedString.lowercase(Locale.getDefault())
            )
            // For example, "Pulkovo", no stateCode and "Russia" give "Pulkovo, Russia", and with
            // stateCode "SPB" they give "Pulkovo, SPB, Russia".
            val bottomSubNameUpd = if (stateCode != null) "$mainAirportName, $stateCode, $countryName"
            else "$mainAirportName, $countryName"
            itemView.tvBottomSubname.text =
                createSpannableWithHighlightedPart(
                    itemView.context,
                    bottomSubNameUpd,
                    highlightedString.lowercase(Locale.getDefault())
                )
        }
    }

    private fun setUpCountryView(placeData: PlaceAutocompleteItem) {
        placeData.run {
            // Country rows clear the code so that text from a recycled city or airport row does
            // not remain.
            itemView.tvIata.text = ""
            itemView.tvAirportName.text = createSpannableWithHighlightedPart(
                itemView.context,
                name?.capitalize() ?: "",
                highlightedString.lowercase(Locale.getDefault())
            )
            // The subtitle is a fixed resource and is not highlighted.
            itemView.tvBottomSubname.setText(R.string.country)
        }
    }

    private fun setUpCityView(placeData: PlaceAutocompleteItem) {
        placeData.run {
            itemView.tvIata.text = code?.uppercase(Locale.getDefault())
            itemView.tvIata.setTextColor(itemView.resources.getColor(R.color.primary))
            itemView.tvAirportName.text = createSpannableWithHighlightedPart(
                itemView.context,
                name?.capitalize() ?: "",
                highlightedString.lowercase(Locale.getDefault())
            )
            // The whole "any airport" label is colored with the primary color, apart from the
            // query match.
            val spannableLabel = createSpannableForCity(
                itemView.context,
                itemView.context.getString(R.string.airports_picker_label_any_airport)
            )
            // Each part is matched on its own, so a query that spans a part boundary highlights
            // nothing. TextUtils.concat keeps each part's spans.
            itemView.tvBottomSubname.text = TextUtils.concat(
                spannableLabel,
                createSpannableWithHighlightedPart(
                    itemView.context,
                    if (stateCode != null) {
                        ", $stateCode"
                    } else {
                        ""
                    },
                    highlightedString.lowercase(Locale.getDefault())
                ),
                createSpannableWithHighlightedPart(
                    itemView.context, ", $countryName",
                    highlightedString.lowercase(Locale.getDefault())
                )
            )
        }
    }

    private fun setUpAirportView(placeData: PlaceAutocompleteItem) {
        placeData.run {
            itemView.tvIata.text = code?.uppercase(Locale.getDefault())
            // Airport codes use black_opacity_54, while city codes use the primary color.
            itemView.tvIata.setTextColor(itemView.resources.getColor(R.color.black_opacity_54))

            // The city is the headline, and the airport's own name moves into the subtitle below.
            if (cityName != null) {
                itemView.tvAirportName.text = createSpannableWithHighlightedPart(
                    itemView.context,
                    (cityName?.capitalize()) ?: "",
                    highlightedString.lowercase(Locale.getDefault())
                )
            } else {
                itemView.tvAirportName.text = ""
            }

            // For example, name "Vnukovo" and country "Russia" give "Vnukovo, Russia".
            val bottomSubNameUpd =
                if (stateCode != null) "$name, $stateCode, $countryName"
                else "$name, $countryName"

            itemView.tvBottomSubname.text =
                createSpannableWithHighlightedPart(
                    itemView.context,
                    bottomSubNameUpd,
                    highlightedString.lowercase(Locale.getDefault())
                )
        }

    }

    /**
     * Only the first occurrence is colored. The base string is lowercased here, but the query is
     * not, so callers pass it already lowercased. For example, "Moscow" with "osc" gives index 1,
     * and the span 1..4 covers "osc".
     */
    fun createSpannableWithHighlightedPart(
        context: Context,
        baseString: String,
        highlightedString: String
    ): SpannableString {
        val spannableString = SpannableString(baseString)
        val startIndex = baseString.lowercase(Locale.getDefault()).indexOf(highlightedString)
        val endIndex = startIndex + highlightedString.length
        if (startIndex != -1) {
            with(ForegroundColorSpan(context.resources.getColor(R.color.primary))) {
                spannableString.setSpan(this, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return spannableString
    }

    /**
     * The query comes from the highlightedString field, not from a parameter.
     */
    private fun getStringWithHighlight(
        context: Context,
        notSpannableString: String,
        stringToSpan: String
    ): SpannableString {
        return createSpannableWithHighlightedPart(
            context,
            notSpannableString,
            stringToSpan,
            highlightedString.lowercase(Locale.getDefault())
        )
    }

    private fun createSpannableWithHighlightedPart(
        context: Context,
        notSpannableString: String,
        baseString: String,
        highlightedString: String
    ): SpannableString {
        // The prefix is kept apart so that matches are searched only in baseString. For example,
        // the prefix "12 km " (6 chars), base "Moscow" and query "mos" give a match at 0, so 6..9
        // is colored primary and 9..end is colored black_2C2C2C.
        val spannableString: SpannableString = SpannableString(notSpannableString + baseString)
        val startIndex: Int = baseString.lowercase(Locale.getDefault()).indexOf(highlightedString)
        // With no match, the text is returned with no spans at all, so the rest of it is not
        // darkened either.
        if (startIndex != -1) {
            val highlightedStartIndex = startIndex + notSpannableString.length
            val end = highlightedStartIndex + highlightedString.length
            with(ForegroundColorSpan(context.resources.getColor(R.color.primary))) {
                spannableString.setSpan(this, highlightedStartIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Only the text after the match gets the dark color, and the prefix keeps the view's
            // default color.
            with(ForegroundColorSpan(context.resources.getColor(R.color.black_2C2C2C))) {
                spannableString.setSpan(this, end, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    private fun createSpannableForCity(
        context: Context,
        string: String
    ): SpannableString {
        val spannableString: SpannableString = SpannableString(string)

        // The span covers the whole string.
        with(ForegroundColorSpan(context.resources.getColor(R.color.primary))) {
            spannableString.setSpan(this, 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }
}
