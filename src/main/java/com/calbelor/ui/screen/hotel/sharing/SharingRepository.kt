/*
 * Builds a shareable https link for a hotel from its id and the current search parameters, then
 * tries to shorten it. observeHotelLink builds the full link with generateHotelLink and passes it
 * to the UrlShortener. generateHotelLink takes its host from getBaseSharingUrl, which depends on
 * the build's app type. Each result is emitted as a HotelLink, whose isShort flag tells the caller
 * whether shortening succeeded or the full link was kept.
 */
package com.calbelor.ui.screen.hotel.sharing

import android.net.Uri
import com.calbelor.api.model.format.ServerDateFormatter
import com.calbelor.di.qualifier.Token
import com.calbelor.sdk.format.KidsSerializer
import com.calbelor.sdk.model.SearchParams
import com.calbelor.utils.AndroidUtils
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SharingRepository @Inject constructor(
    @Token private val token: String,
    private val buildInfo: BuildInfo,
    private val urlShortener: UrlShortener,
    private val rxSchedulers: RxSchedulers
) {

    fun observeHotelLink(hotelId: Int, searchParams: SearchParams): Observable<HotelLink> {
        // The full link is built once, when this method is called and not on subscription, so the
        // same string is both sent to the shortener and kept as the fallback.
        val hotelLink = generateHotelLink(hotelId, searchParams).toString()
        // If the shortener has not answered within 5 seconds, timeout raises an error on the
        // computation scheduler. onErrorReturn then turns that error into the full link, so
        // shortening failures never reach the subscriber as errors.
        return urlShortener
            .shorten(hotelLink)
            .toObservable()
            .timeout(5, TimeUnit.SECONDS, rxSchedulers.computation())
            .map { HotelLink(it, true) }
            // On shortening failure or timeout, share the full link instead
            .onErrorReturn {
                Timber.w(it, "Error while generating short url")
                // The fallback is marked isShort = false so the caller can tell it apart from a
                // shortened link.
                HotelLink(hotelLink, false)
            }
    }

    /**
     * Parameters appear in the query in the order they are appended, and appendQueryParameter
     * encodes each value, so for hotelId 42 the query starts with hotelId=42. appendPath("") adds
     * an empty segment, so the path ends in a slash before the query. The link also carries the
     * build's marker and the injected token.
     */
    private fun generateHotelLink(hotelId: Int, searchParams: SearchParams): Uri {
        return Uri.Builder()
            .scheme(SCHEME)
            .encodedAuthority(getBaseSharingUrl())
            .appendPath("")
            .appendQueryParameter(PARAM_HOTEL_ID, hotelId.toString())
            .appendQueryParameter(PARAM_LANGUAGE, AndroidUtils.languageCode())
            .appendQueryParameter(
                PARAM_CHECK_IN,
                ServerDateFormatter.toServerFormat(searchParams.calendarData.checkIn)
            )
            .appendQueryParameter(
                PARAM_CHECK_OUT,
                ServerDateFormatter.toServerFormat(searchParams.calendarData.checkOut)
            )
            .appendQueryParameter(PARAM_ADULTS, searchParams.guestsData.adults.toString())
            .appendQueryParameter(PARAM_CHILDREN, KidsSerializer.toString(searchParams.guestsData.kids))
            .appendQueryParameter(PARAM_CURRENCY, searchParams.additionalData.currency)
            .appendQueryParameter(PARAM_UTM_SOURCE, UTM_SOURCE)
            .appendQueryParameter(PARAM_UTM_MEDIUM, UTM_MEDIUM)
            .appendQueryParameter(PARAM_UTM_CAMPAIGN, UTM_CAMPAIGN)
            .appendQueryParameter(PARAM_HLS, HLS)
            .appendQueryParameter(PARAM_MARKER, buildInfo.marker)
            .appendQueryParameter(PARAM_TOKEN, token)
            .build()
    }

    /**
     * ASH_ENDPOINT carries a path segment inside the authority string; Uri.Builder would encode the
     * slash of a plain authority, so it is set as the encoded one and reaches the link unchanged.
     */
    private fun getBaseSharingUrl(): String {
        // Only the one app type checked here gets HL_ENDPOINT. Every other app type gets
        // ASH_ENDPOINT.
        return if (buildInfo.appType == BuildInfo.AppType.CALBELOR) {
            HL_ENDPOINT
        } else {
            ASH_ENDPOINT
        }
    }

    /**
     * link holds the shortened URL when isShort is true, and the full generated URL when it is
     * false.
     */
    data class HotelLink(
        val link: String,
        val isShort: Boolean
    )

    /**
     * UTM_CAMPAIGN and HLS have the same value but fill two separate query parameters.
     */
    private companion object {
        const val SCHEME = "https"
        const val UTM_SOURCE = "mobileapp"
        const val UTM_MEDIUM = "android"
        const val UTM_CAMPAIGN = "mobilesharing"
        const val HLS = "mobilesharing"
        const val PARAM_TOKEN = "mobileToken"
        const val PARAM_HOTEL_ID = "hotelId"
        const val PARAM_UTM_SOURCE = "utm_source"
        const val PARAM_UTM_MEDIUM = "utm_medium"
        const val PARAM_UTM_CAMPAIGN = "utm_campaign"
        const val PARAM_HLS = "hls"
        const val PARAM_LANGUAGE = "language"
        const val PARAM_CHECK_IN = "checkIn"
        const val PARAM_CHECK_OUT = "checkOut"
        const val PARAM_ADULTS = "adults"
        const val PARAM_CHILDREN = "children"
        const val PARAM_CURRENCY = "currency"
        const val PARAM_MARKER = "marker"
        const val HL_ENDPOINT = "search.calbelor.com"
        const val ASH_ENDPOINT = "hotels.cyvatix.com/hotels"
    }
}
