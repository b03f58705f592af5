/*
 * Builds the Retrofit implementation of MobileTrackingService on a caller-supplied OkHttp client.
 */
package ru.cyvatix.api.mobiletracking

import okhttp3.OkHttpClient

import ru.cyvatix.api.BaseRetrofitBuilder

object MobileTrackingApi {

    /**
     * Read on each getService call, so a change affects only services built afterwards.
     */
    var TRACKING_BASE_URL = "https://mobile-tracking.example/api/v1/"

    fun getService(okHttpClient: OkHttpClient): MobileTrackingService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(TRACKING_BASE_URL)
            .build()
            .create(MobileTrackingService::class.java)
}
