/*
 * Turns a BaggageInfo into the strings of a BaggageDescription: one combined baggage text, the bag
 * type, and two optional dimension texts. Its strings come from resources reached through the app
 * component, so that component must exist when it is called.
 */
package ru.cyvatix.screen.ticketdetails

import android.content.res.Resources
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.di.AppComponent

/**
 * Baggage info as the ticket screens tell it: whether baggage is included and how much, and the
 * dimensions of bags and hand luggage when they are known.
 */
object BaggageInfoComposer {

    /**
     * With withHandbags the text also tells the hand luggage. Missing info tells nothing.
     */
    fun composeBaggageDescription(baggageInfo: BaggageInfo?, withHandbags: Boolean): BaggageDescription {
        // Missing info returns before any resources are read, with the type NO_BAGGAGE_INFO and
        // all three texts null.
        if (baggageInfo == null) return BaggageDescription(null, BaggageInfo.Type.NO_BAGGAGE_INFO, null, null)
        val resources = AppComponent.get().deviceDataProvider().resources
        // Any other bag type gives no bag text, though dimensions may still be shown.
        val baggage = when (baggageInfo.bagsType) {
            // Once a weight is known, the count is at least 1. For example, maxBags 0 with
            // maxBagsKg 23 reads as one bag of 23 kg. With no weight, the plain "included" text is
            // used.
            BaggageInfo.Type.BAGGAGE_INCLUDED -> if (baggageInfo.maxBagsKg > 0) {
                resources.getString(R.string.baggage_included_kg, maxOf(baggageInfo.maxBags, 1), baggageInfo.maxBagsKg)
            } else {
                resources.getString(R.string.baggage_included)
            }
            BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> resources.getString(R.string.baggage_not_included)
            else -> null
        }
        // Hand luggage is mentioned only when asked for, included, and given a positive weight.
        val handbags = if (withHandbags && baggageInfo.handbagsType == BaggageInfo.Type.BAGGAGE_INCLUDED && baggageInfo.maxHandbagsKg > 0) {
            resources.getString(R.string.handbags_included_kg, baggageInfo.maxHandbagsKg)
        } else {
            null
        }
        // The bag and hand luggage texts are joined as "bags, handbags". If both are null the join
        // is empty and becomes null.
        return BaggageDescription(
            listOfNotNull(baggage, handbags).joinToString(", ").ifEmpty { null },
            baggageInfo.bagsType,
            dimensions(resources, baggageInfo.bagsDimensions),
            dimensions(resources, baggageInfo.handbagsDimensions)
        )
    }

    /**
     * A null or empty array gives null. For example, [55, 40, 20] becomes "55×40×20" inside the
     * centimetre string.
     */
    private fun dimensions(resources: Resources, dimensions: IntArray?): String? =
        if (dimensions == null || dimensions.isEmpty()) null
        else resources.getString(R.string.baggage_dimensions_cm, dimensions.joinToString("×"))

    /**
     * A plain class without equals, so two descriptions are never equal by content.
     */
    class BaggageDescription(
        val baggageInfo: String?,
        val baggageType: BaggageInfo.Type,
        val baggageDimensions: String?,
        val handbagsDimensions: String?
    )
}
