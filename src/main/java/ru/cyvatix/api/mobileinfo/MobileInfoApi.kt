/*
 * Three Retrofit calls on the mobile info host. A HEAD and a GET of the same gates file let a
 * caller check Last-Modified before downloading the list. The third call loads a localized
 * partners list.
 */
package ru.cyvatix.api.mobileinfo

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Query
import ru.cyvatix.api.mobileinfo.model.AutofillGateId
import ru.cyvatix.api.mobileinfo.model.PartnerApiModel

/**
 * The mobile info API: what the app learns about partners' sites and their support. Its base URL is
 * NetworkModule.MOBILE_INFO_BASE_URL.
 */
object MobileInfoApi {

    /**
     * Single<Response<Void>> gives the status and headers without a body. The two list calls hand
     * back parsed JSON only.
     */
    interface Service {

        /**
         * Only the headers of the gates list; its Last-Modified tells whether the list changed.
         */
        @HEAD("autofill_gates.json")
        fun getAutofillGateasHead(): Single<Response<Void>>

        /**
         * The gates whose booking forms the app can fill in.
         */
        @GET("autofill_gates.json")
        fun getAutofillGates(): Single<List<AutofillGateId>>

        /**
         * The partners' support contacts, in the given language.
         */
        @GET("partners_info.json")
        fun loadPartnersInfo(@Query("locale") locale: String): Single<List<PartnerApiModel>>
    }
}
