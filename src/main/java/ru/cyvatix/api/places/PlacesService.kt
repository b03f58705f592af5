/*
 * Retrofit calls of the places API. Every call except the closest-places lookup takes a locale for
 * the names returned. The vararg types become a repeated types[] query parameter, so city and
 * airport give types[]=city&types[]=airport. The HEAD call lets a caller read Last-Modified before
 * the full list GET. The two nearest overloads share one path and differ only in whether
 * coordinates are sent.
 */
package ru.cyvatix.api.places

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Query
import ru.cyvatix.api.places.entity.ClosestPlace
import ru.cyvatix.api.places.entity.Place

/**
 * The places API: the whole places list for the offline database, and search by name.
 */
interface PlacesService {

    /**
     * Only the headers: Last-Modified tells whether the list changed since the last download.
     */
    @HEAD("places")
    fun getPlacesHead(@Query("locale") locale: String): Single<Response<Void>>

    /**
     * The whole list comes in one response and is parsed into memory at once.
     */
    @GET("places")
    fun getPlaces(@Query("locale") locale: String): Single<List<Place>>

    /**
     * Searchable places whose names start with the term.
     */
    @GET("places/autocomplete")
    fun getPlacesByName(
        @Query("term") term: String,
        @Query("locale") locale: String,
        @Query("types[]") vararg types: String
    ): Single<List<Place>>

    /**
     * Places with flights whose names start with the term, searchable or not.
     */
    @GET("places/autocomplete/all")
    fun getFlightablePlacesByName(
        @Query("term") term: String,
        @Query("locale") locale: String,
        @Query("types[]") vararg types: String
    ): Single<List<Place>>

    /**
     * Places without flights that match the term, each with its nearest airports.
     */
    @GET("places/closest")
    fun getNonFlightablePlaces(@Query("term") term: String): Single<List<ClosestPlace>>

    /**
     * Airports with flights nearest to the point, nearest first.
     */
    @GET("places/nearest")
    fun getNearestPlaces(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("locale") locale: String
    ): Single<List<Place>>

    /**
     * Places nearest to the device, which the server finds from the request's address.
     */
    @GET("places/nearest")
    fun getNearestPlaces(@Query("locale") locale: String): Single<List<Place>>
}
