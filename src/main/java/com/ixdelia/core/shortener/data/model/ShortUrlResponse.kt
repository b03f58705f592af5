/*
 * Holds the parsed reply, mapping the JSON field shorturl onto shortUrl.
 */
package com.ixdelia.core.shortener.data.model

import com.google.gson.annotations.SerializedName

class ShortUrlResponse(
	@SerializedName("shorturl")
	val shortUrl: String
)
