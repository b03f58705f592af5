/*
 * A network-free UrlShortener: shortening returns the input unchanged, and expanding always fails
 * with IOException.
 */
package com.ixdelia.core.shortener

import io.reactivex.Single
import java.io.IOException

class StubUrlShortener : UrlShortener {

	override fun shorten(url: String): Single<String> {
		return Single.just(url)
	}

	override fun unshorten(shortUrl: String): Single<String> {
		return Single.error(IOException("Can't load full URL"))
	}
}
