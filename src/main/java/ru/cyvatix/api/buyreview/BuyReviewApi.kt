/*
 * sendReview posts one Review as a JSON body and completes with no data. gateId is nullable, so a
 * review can be built without an agency.
 */
package ru.cyvatix.api.buyreview

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The after-buy review API: what the user says about a purchase, a problem with it included.
 */
object BuyReviewApi {

    interface Service {

        /**
         * The path carries its own .json suffix.
         */
        @POST("buy_reviews.json")
        fun sendReview(@Body review: Review): Completable
    }

    /**
     * The review of one purchase: the agency (gate) it was made at and the user's text.
     */
    data class Review(
        @SerializedName("gate_id") val gateId: String?,
        @SerializedName("text") val text: String
    )
}
