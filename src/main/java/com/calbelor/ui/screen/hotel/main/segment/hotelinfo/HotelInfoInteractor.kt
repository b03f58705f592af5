/*
 * Builds the hotel info panel model and publishes it through a relay that subscribers read. On
 * construction, and again on each restart, it reads the search parameters once and combines hotel
 * info, offer badges and the currency preference into one stream. It falls back to a null search
 * when no parameters arrive. Each combined emission is turned into a LoadedData, or into Empty on
 * error. The LoadedData holds an ordered map of text rows, and rows whose text came out empty are
 * dropped.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.core.R
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.format
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import timber.log.Timber

@FeatureScope
class HotelInfoInteractor @Inject constructor(
    private val colorProvider: ColorProvider,
    private val currencySignFormatter: CurrencySignFormatter,
    private val hotelOffersRepository: HotelOffersRepository,
    private val infoRepository: HotelInfoRepository,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Holds the latest model and replays it to new subscribers; it stays empty until the first
     * combination emits.
     */
    val hotelInfoModel: BehaviorRelay<HotelInfoModel> = BehaviorRelay.create()

    init {
        observeHotelInfo()
    }

    fun restart() {
        // Disposes the running chain first so an old and a new subscription never both push into
        // the relay.
        resetCompositeDisposable()
        observeHotelInfo()
    }

    private fun observeHotelInfo() {
        // If the search parameters complete without a value, switchIfEmpty subscribes the same
        // combination with null parameters, which leaves out the price group row.
        hotelOffersRepository.searchParams
            .flatMapObservable { searchParams ->  createHotelInfoModelObservable(searchParams) }
            .switchIfEmpty(createHotelInfoModelObservable(null))
            .subscribe(hotelInfoModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    private fun createHotelInfoModelObservable(searchParams: SearchParams?): Observable<HotelInfoModel> {
        val hotelInfo = infoRepository.hotelInfo
        // startWith lets combineLatest emit as soon as hotel info and currency arrive, without
        // waiting for offers.
        val badges = hotelOffersRepository.hotelDataWithAllOffers.map { it.badges }.startWith(emptyList<Badge>())
        val currency = profilePreferences.currency.asObservable()
        // The currency value is ignored; its changes only trigger a rebuild of the model.
        return Observables.combineLatest(hotelInfo, badges, currency) {
            info, badgeList, _ ->
            toHotelInfoModel(info.hotel, searchParams, badgeList)
        }.doOnError(Timber::w).onErrorReturn { HotelInfoModel.Empty }
    }

    /**
     * Offer badges win when there are any, otherwise the hotel's own badges are used.
     */
    private fun toHotelInfoModel(hotel: Hotel, searchParams: SearchParams?, badges: List<Badge>): HotelInfoModel =
        HotelInfoModel.LoadedData(
            hotelType = hotel.propertyType,
            badges = badges.takeIf { it.isNotEmpty() } ?: hotel.badges,
            data = mutableMapOf<HotelInfoData, CharSequence>().apply {
                put(HotelInfoData.NAME, hotelNameString(hotel))
                put(HotelInfoData.ROOMS_COUNT, roomsCountString(hotel))
                put(HotelInfoData.OPENING_YEAR, openingYearString(hotel))
                put(HotelInfoData.RENOVATION_YEAR, renovationYearString(hotel))
                // The price group row needs both a price group and search parameters; if either is
                // null the row is absent.
                hotel.priceGroup?.toInt()?.let { priceGroup ->
                    searchParams?.let { put(HotelInfoData.PRICE_GROUP, priceGroupString(priceGroup, it)) }
                }
                put(HotelInfoData.STAFF_LANGUAGE, staffLanguagesString(hotel))
                put(HotelInfoData.ACCESS_TIME, accessTime(hotel))
                hotel.amenitiesV2.hotelAmenities.firstOrNull { it.slug == "24_hours_front_desk_service" }
                    ?.let { put(HotelInfoData.AMENITY_24_DESK, it.name) }
            }.filterValues { it.isNotEmpty() }
        )

    /**
     * Both times are required; if either is null the result is empty and the row is filtered out.
     */
    private fun accessTime(hotel: Hotel): String {
        val (checkIn, checkOut) = hotel.checkIn?.format() to hotel.checkOut?.format()
        return if (checkIn == null || checkOut == null) "" else stringProvider.getString(
            R.string.hl_hotel_info_details_access_time_format,
            checkIn,
            checkOut
        )
    }

    private fun hotelNameString(hotel: Hotel) = hotel.name

    /**
     * For example, a known property type with 120 rooms gives the type name, a comma and the
     * plural rooms text. OTHER with 0 rooms gives an empty string.
     */
    private fun roomsCountString(hotel: Hotel) = buildString {
        if (hotel.extendedPropertyType != PropertyType.Extended.OTHER) {
            append(hotel.extendedPropertyType.propertyName(stringProvider))
        }
        if (isNotEmpty() && hotel.roomCount > 0) {
            append(", ")
        }
        if (hotel.roomCount > 0) {
            append(stringProvider.getQuantityString(R.plurals.hl_hotel_rooms_count, hotel.roomCount, hotel.roomCount))
        }
    }

    private fun openingYearString(hotel: Hotel): String =
        hotel.yearOpened?.let { stringProvider.getString(R.string.hl_hotel_opening_year, it.toInt()) } ?: ""

    private fun renovationYearString(hotel: Hotel): String =
        hotel.yearRenovated?.let { stringProvider.getString(R.string.hl_hotel_renovation_year, it.toInt()) } ?: ""

    // Dark currency signs for the price group, light ones to fill up to four
    private fun priceGroupString(priceGroup: Int, searchParams: SearchParams): CharSequence {
        val currency = searchParams.additionalData.currency
        val currencySign = currencySignFormatter.getSign(currency)
        return SpannableStringBuilder().apply {
            // The format argument is blank, so only the label text precedes the signs.
            append(stringProvider.getString(R.string.hl_hotel_price_group, ""))
            repeat(priceGroup) {
                val span = ForegroundColorSpan(colorProvider.getColor(R.color.gray_303030))
                // The start is taken before each append, so each span covers exactly one sign. For
                // example, a price group of 3 gives three dark signs and one light one. Above 4
                // the second repeat runs zero times.
                val start = length
                append(currencySign)
                setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            repeat(4 - priceGroup) {
                val span = ForegroundColorSpan(colorProvider.getColor(R.color.gray_CACACA))
                val start = length
                append(currencySign)
                setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun staffLanguagesString(hotel: Hotel): String {
        val languageNames = hotel.amenitiesV2.languageAmenities
        return when {
            languageNames.isEmpty() -> ""
            else -> {
                val format = R.string.hl_hotel_staff_languages
                // Names are lowercased, and blank names are dropped before joining with commas.
                val nameList = languageNames.map { it.name.toLowerCase() }.filter { it.isNotBlank() }
                stringProvider.getString(format, nameList.joinToString(separator = ", "))
            }
        }
    }

}
