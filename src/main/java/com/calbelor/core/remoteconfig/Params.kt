/*
 * Key names shared by the defaults map and the repository getters, so each remote config key
 * string is written in one place.
 */
package com.calbelor.core.remoteconfig

object Params {
    const val HOTELS_BED_TYPES = "hotels_bedtypes"
    const val OFFER_TOTAL_PRICE_PER_NIGHT = "offer_total_price_per_night"
    const val A_B_LIVE_SEARCH = "android_hotels_live_results"
    const val A_B_LIVE_SEARCH_THRESHOLD = "android_hotels_live_results_search_threshold"
    const val A_B_AVUXI_LOWEST_RATING = "android_hotels_avuxi_lowest_rating"
    const val REVIEW_DIALOG = "android_app_review_dialog"
    const val REVIEW_CONTROL = "android_app_review_control"
    const val REVIEW_EMOJI = "android_app_review_emoji"
    const val REVIEW_CONFIRM = "android_app_review_confirm"
    /**
     * These four keys describe one promo banner: its identifier, image, link and image aspect
     * ratio, the last read as a Double.
     */
    const val HOTELS_PROMO_BANNER_ID = "hotels_promo_banner_2018_id"
    const val HOTELS_PROMO_BANNER_IMAGE = "hotels_promo_banner_2018_img"
    const val HOTELS_PROMO_BANNER_URL = "hotels_promo_banner_2018_url"
    const val HOTELS_PROMO_BANNER_ASPECT = "hotels_promo_banner_2018_aspect"
}
