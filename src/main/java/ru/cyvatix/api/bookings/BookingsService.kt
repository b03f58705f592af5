/*
 * Retrofit turns each method into one HTTP call on the flight API. The two lists arrive once as a
 * Single. Every change (create, delete, approve, reject) is a Completable that only reports
 * success or failure.
 */
package ru.cyvatix.api.bookings

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.cyvatix.api.bookings.entity.BookingApiModel

/**
 * The signed-in user's bookings on the flight API, and the probable ones: bookings made on an
 * agency's site after a click of the user's, which the user confirms (approve) or disowns (reject).
 * The user is named by the JWT header.
 */
interface BookingsService {

    @GET("bookings")
    fun getBookings(): Single<List<BookingApiModel>>

    @POST("bookings")
    fun createBooking(@Body booking: BookingApiModel): Completable

    /**
     * The id goes into the URL path. Approve and reject below take a probable booking's id the
     * same way, and neither of them sends a body.
     */
    @DELETE("bookings/{id}")
    fun deleteBooking(@Path("id") id: String): Completable

    @GET("bookings/probable")
    fun getProbableBookings(): Single<List<BookingApiModel>>

    @POST("bookings/probable/{id}/approve")
    fun approveProbableBooking(@Path("id") id: String): Completable

    @POST("bookings/probable/{id}/reject")
    fun rejectProbableBooking(@Path("id") id: String): Completable
}
