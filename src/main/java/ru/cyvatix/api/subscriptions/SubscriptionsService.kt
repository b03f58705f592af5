/*
 * Retrofit builds these calls against its configured base URL; the subscribe calls send and return
 * raw JsonObject bodies, while the deletes and the settings update answer a Completable, which
 * only reports success or error.
 */
package ru.cyvatix.api.subscriptions

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The price subscriptions server: directions and tickets followed for this install's push id.
 */
interface SubscriptionsService {

    /**
     * Answers the subscription's id and the direction's current price.
     */
    @POST("directions")
    fun subscribeDirection(@Body params: JsonObject): Single<JsonObject>

    /**
     * Retrofit URL-encodes id into the path, so id 42 sends DELETE directions/42.
     */
    @DELETE("directions/{id}")
    fun unsubscribeDirection(@Path("id") id: String): Completable

    /**
     * Answers the subscription's id.
     */
    @POST("tickets")
    fun subscribeTicket(@Body params: JsonObject): Single<JsonObject>

    @DELETE("tickets/{id}")
    fun unsubscribeTicket(@Path("id") id: String): Completable

    @PUT("settings")
    fun updateSettings(@Body params: JsonObject): Completable
}
