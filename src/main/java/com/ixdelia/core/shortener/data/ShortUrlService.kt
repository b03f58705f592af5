/*
 * Describes the shortening GET endpoint for Retrofit, where each parameter becomes a query
 * parameter appended to the fixed path and signature.
 */
package com.ixdelia.core.shortener.data

import com.ixdelia.core.shortener.data.model.ShortUrlResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ShortUrlService {

	@GET("/yourls-api.php?signature=YOUR_SIGNATURE")
	fun shortenUrl(@Query("action") action: String,
				   @Query("format") format: String,
				   @Query("title") title: String,
				   @Query("url") url: String): Single<ShortUrlResponse>
}
