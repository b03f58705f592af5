/*
 * A Retrofit service and the Gson model of its answer. getBuyInfo places the search id and the
 * numeric url id into the path and yields one BuyInfo.
 */
package ru.cyvatix.api.buy

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The buy API of the flight API host: a click on an offer's terms answers the agency's URL.
 */
object BuyApi {

    /**
     * Retrofit builds the implementation. The path, with its .json suffix, is relative to the
     * client's base URL.
     */
    interface Service {

        /**
         * The click on the terms whose url id the search results gave.
         */
        @GET("searches/{search_id}/clicks/{url_id}.json")
        fun getBuyInfo(@Path("search_id") searchId: String, @Path("url_id") urlId: Int): Single<BuyInfo>
    }

    /**
     * The agency's page to open; its URL is a template whose placeholders SecureUrlGenerator fills.
     */
    class BuyInfo(
        @SerializedName("url") val url: String,
        @SerializedName("gate_id") val gateId: String
    )
}
