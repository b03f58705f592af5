/*
 * Turns a proposal's Options into an ordered list of OptionModel labels for OptionView, and counts
 * how many labels that list will hold. toOptionModels calls the bed, meal and price builders and
 * adds one label for each flag that is set. labelsSize mirrors those same flags through toInt. The
 * meal and price builders each come in a StringProvider overload and a Resources overload with the
 * same mapping, so a change to one overload should be made to the other.
 */
package com.calbelor.ui.view.option

import android.content.res.Resources
import com.calbelor.api.model.Proposal
import com.calbelor.ui.view.R
import com.ixdelia.utils.resources.StringProvider

/**
 * Counts the labels toOptionModels would produce for the same Options without building any
 * strings. A null receiver counts 0, matching the empty list.
 */
fun Proposal.Options?.labelsSize(): Int {
    if (this == null) return 0
    // The fixed 2 stands for the meal and price labels, which are always added; the optional bed
    // label is not counted. Example: with only privatePool and freeWifi set, viewSentence blank
    // and available 3, the count is 1 + 1 + 2 + 1 = 5. Any flag added to toOptionModels needs a
    // matching term here.
    return privatePool.toInt() +
            viewSentence.isNotBlank().toInt() +
            sharedBathroom.toInt() +
            freeWifi.toInt() +
            smoking.toInt() +
            hotelWebsite.toInt() +
            payLater.toInt() +
            payNow.toInt() +
            cardNotRequired.toInt() +
            2 +
            privatePrice.toInt() +
            (available != 0).toInt()
}

/**
 * Builds labels in a fixed display order: bed type when forced, then meal, then the feature flags,
 * the refund label, and finally the card, private-price and remaining-rooms labels. offers is read
 * only by the meal label.
 */
fun Proposal.Options?.toOptionModels(
    forceShowBedTypes: Boolean,
    stringProvider: StringProvider,
    offers: List<Proposal>
): List<OptionModel> {
    if (this == null) return emptyList()
    val optionModels = mutableListOf<OptionModel>()
    if (forceShowBedTypes) optionModels += bedOptionModel(stringProvider)
    optionModels += mealOptionModel(stringProvider, offers)
    if (privatePool) optionModels += OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_private_pool))
    if (viewSentence.isNotBlank()) optionModels += OptionModel.Positive(viewSentence)
    if (sharedBathroom) optionModels += OptionModel.Negative(stringProvider.getString(R.string.hl_hotel_room_option_frame_bathroom))
    if (freeWifi) optionModels += OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_wifi))
    if (smoking) optionModels += OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_smoking))
    if (hotelWebsite) optionModels += OptionModel.Positive(stringProvider.getString(R.string.hl_option_hotel_online_payment))
    if (payLater) optionModels += OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_pay_in_hotel))
    if (payNow) optionModels += OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_pay_now))
    optionModels += priceOptionModel(stringProvider)
    if (cardNotRequired) optionModels += OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_card_not_required))
    if (privatePrice) optionModels += OptionModel.Highlighted(stringProvider.getString(R.string.hl_hotel_room_option_private_price))
    // Any nonzero available adds a last-rooms label. available is passed both to choose the plural
    // form and as the format argument, so 2 picks the form for 2 and inserts 2.
    if (available != 0) optionModels += OptionModel.Highlighted(
        stringProvider.getQuantityString(
            R.plurals.hl_hotel_prices_last_rooms,
            available,
            available
        )
    )
    return optionModels
}

/**
 * Always styled Positive, even for the non-refundable text; refundable only chooses which string
 * is shown.
 */
fun Proposal.Options.priceOptionModel(stringProvider: StringProvider): OptionModel.Positive =
    OptionModel.Positive(
        stringProvider.getString(
            if (refundable) R.string.hl_hotel_room_option_refund
            else R.string.hl_hotel_room_option_non_refundable_low_price
        )
    )

/**
 * Same mapping as the StringProvider overload, for callers that hold Resources directly.
 */
fun Proposal.Options.priceOptionModel(resources: Resources): OptionModel.Positive =
    OptionModel.Positive(
        resources.getString(
            if (refundable) R.string.hl_hotel_room_option_refund
            else R.string.hl_hotel_room_option_non_refundable_low_price
        )
    )

/**
 * Exhaustive over BedType: known bed types show as Positive, and UNKNOWN shows as Negative with
 * its own text.
 */
fun Proposal.Options.bedOptionModel(stringProvider: StringProvider): OptionModel = when (bedType) {
    Proposal.BedType.DOUBLE_AND_TWIN -> OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_bed_type_double_and_twin))
    Proposal.BedType.DOUBLE -> OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_bed_type_double))
    Proposal.BedType.TWIN -> OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_bed_type_twin))
    Proposal.BedType.UNKNOWN -> OptionModel.Negative(stringProvider.getString(R.string.hl_hotel_room_option_bed_type_unknown))
}

fun Proposal.Options.mealOptionModel(stringProvider: StringProvider, offers: List<Proposal>): OptionModel {
    return when (mealType) {
        Proposal.MealType.ULTRA_ALL_INCLUSIVE -> OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_ultra_all_inclusive))
        Proposal.MealType.ALL_INCLUSIVE -> OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_all_inclusive))
        Proposal.MealType.FULL_BOARD -> OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_full_board))
        Proposal.MealType.HALF_BOARD -> OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_half_board))
        Proposal.MealType.BREAKFAST -> OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_breakfast))
        Proposal.MealType.NONE -> {
            // When this option has no meal, the other offers decide the wording. Offers [NONE,
            // BREAKFAST] give the meal-available text, while an empty list or all NONE gives the
            // no-meal text; both stay Negative.
            val hasAnyMealType = offers.any { it.options.mealType != Proposal.MealType.NONE }
            OptionModel.Negative(
                stringProvider.getString(
                    if (hasAnyMealType) R.string.hl_hotel_room_option_meal_available
                    else R.string.hl_hotel_room_option_no_meal
                )
            )
        }
    }
}

/**
 * Same mapping as the StringProvider overload, including the offers check for NONE, but reads its
 * strings from Resources.
 */
fun Proposal.Options.mealOptionModel(resources: Resources, offers: List<Proposal>): OptionModel {
    return when (mealType) {
        Proposal.MealType.ULTRA_ALL_INCLUSIVE -> OptionModel.Positive(resources.getString(R.string.hl_hotel_room_option_ultra_all_inclusive))
        Proposal.MealType.ALL_INCLUSIVE -> OptionModel.Positive(resources.getString(R.string.hl_hotel_room_option_all_inclusive))
        Proposal.MealType.FULL_BOARD -> OptionModel.Positive(resources.getString(R.string.hl_hotel_room_option_full_board))
        Proposal.MealType.HALF_BOARD -> OptionModel.Positive(resources.getString(R.string.hl_hotel_room_option_half_board))
        Proposal.MealType.BREAKFAST -> OptionModel.Positive(resources.getString(R.string.hl_hotel_room_option_breakfast))
        Proposal.MealType.NONE -> {
            val hasAnyMealType = offers.any { it.options.mealType != Proposal.MealType.NONE }
            OptionModel.Negative(
                resources.getString(
                    if (hasAnyMealType) R.string.hl_hotel_room_option_meal_available
                    else R.string.hl_hotel_room_option_no_meal
                )
            )
        }
    }
}

/**
 * Maps true to 1 and false to 0 so labelsSize can add up the flags.
 */
fun Boolean.toInt() = if (this) 1 else 0
