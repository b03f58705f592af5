/*
 * Shortens URLs through the remote service and expands short ones with a direct HTTP request, both
 * returned as deferred Singles.
 */
package com.ixdelia.core.shortener

import com.ixdelia.core.shortener.data.ShortUrlService
import io.reactivex.Single
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

class DefaultUrlShortener(
	private val shortUrlService: ShortUrlService,
	private val client: OkHttpClient
) : UrlShortener {

	override fun shorten(url: String): Single<String> {
		// The same URL is sent as both title and url, and only the shortUrl field of the reply is
		// kept.
		return shortUrlService.shortenUrl("shorturl", "json", url, url)
			.map { it.shortUrl }
	}

	override fun unshorten(shortUrl: String): Single<String> {
		// fromCallable defers the blocking execute() until subscription, and any thrown exception
		// becomes the Single's error.
		return Single.fromCallable {
			val request = Request.Builder()
				.url(shortUrl)
				.build()
			val response = client.newCall(request).execute()
			// The full URL is taken from the redirect's Location header
			response.use { it.header("Location") } ?: throw IOException("Can't load full URL")
		}
	}
}
