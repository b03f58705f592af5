/*
 * Declares URL shortening and expanding, each delivered as a Single String.
 */
package com.ixdelia.core.shortener

import io.reactivex.Single

interface UrlShortener {

	fun shorten(url: String): Single<String>

	fun unshorten(shortUrl: String): Single<String>
}
