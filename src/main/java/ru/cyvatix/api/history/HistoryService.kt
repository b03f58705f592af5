/*
 * Retrofit methods for the server copy of the search history: load all items, add one, merge
 * several, delete one. Reads and the addition come back as a Single, the rest as a Completable.
 */
package ru.cyvatix.api.history

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.cyvatix.api.history.entity.HistoryAdditionResponse
import ru.cyvatix.api.history.entity.HistoryApiModel
import ru.cyvatix.api.history.entity.HistoryUpdateParams
import ru.cyvatix.api.history.entity.NewHistoryItemParam

/**
 * The signed-in user's search history on the flight API. Paths are relative to the API's base URL.
 */
interface HistoryService {

    @GET("history")
    fun loadHistory(): Single<List<HistoryApiModel>>

    @POST("history")
    fun addToHistory(@Body params: NewHistoryItemParam): Single<HistoryAdditionResponse>

    /**
     * Merges the given items into the stored history.
     */
    @PUT("history")
    fun updateHistory(@Body params: HistoryUpdateParams): Completable

    /**
     * The id is the server id placed in the path. An item kept locally with serverId 0 has none to
     * delete by.
     */
    @DELETE("history/{id}")
    fun deleteItem(@Path("id") id: String): Completable
}
