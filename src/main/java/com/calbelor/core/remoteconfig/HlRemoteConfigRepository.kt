/*
 * Wraps RemoteConfig with one typed getter per key in Params, so callers never handle raw key
 * strings. Most getters pass the value through unchanged; showBedTypes alone turns a string into a
 * flag.
 */
package com.calbelor.core.remoteconfig

import com.ixdelia.core.remoteconfig.RemoteConfig

import io.reactivex.Completable

class HlRemoteConfigRepository(private val remoteConfig: RemoteConfig) {

    /**
     * Completes once RemoteConfig reports it is initialized, so callers can wait before reading
     * values.
     */
    fun observeInitialized(): Completable = remoteConfig.observeInitialized()

    /**
     * Only the exact string "enabled" turns bed types on; any other value, including the default
     * "disabled", gives false.
     */
    fun showBedTypes(): Boolean = remoteConfig.getString(Params.HOTELS_BED_TYPES) == "enabled"

    fun showTotalPricePerNight(): Boolean = remoteConfig.getBoolean(Params.OFFER_TOTAL_PRICE_PER_NIGHT)

    fun abLiveSearchEnabled(): Boolean = remoteConfig.getBoolean(Params.A_B_LIVE_SEARCH)

    fun abLiveSearchInitialThreshold(): Long = remoteConfig.getLong(Params.A_B_LIVE_SEARCH_THRESHOLD)

    fun abAvuxiLowestRating(): Long = remoteConfig.getLong(Params.A_B_AVUXI_LOWEST_RATING)

    fun rateMode(): String = remoteConfig.getString(Params.REVIEW_DIALOG)

    fun rateControl(): String = remoteConfig.getString(Params.REVIEW_CONTROL)

    fun rateEmoji(): String = remoteConfig.getString(Params.REVIEW_EMOJI)

    fun rateConfirm(): Boolean = remoteConfig.getBoolean(Params.REVIEW_CONFIRM)

    fun hotelsPromoBannerId(): String = remoteConfig.getString(Params.HOTELS_PROMO_BANNER_ID)

    fun hotelsPromoBannerImage(): String = remoteConfig.getString(Params.HOTELS_PROMO_BANNER_IMAGE)

    fun hotelsPromoBannerUrl(): String = remoteConfig.getString(Params.HOTELS_PROMO_BANNER_URL)

    fun hotelsPromoBannerAspectRatio(): Double = remoteConfig.getDouble(Params.HOTELS_PROMO_BANNER_ASPECT)
}
