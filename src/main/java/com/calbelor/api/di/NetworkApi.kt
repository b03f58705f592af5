/*
 * Exposes the shared OkHttp client, both API wrappers and the URL shortener that other components
 * take from this graph.
 */
package com.calbelor.api.di

import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.ixdelia.core.shortener.UrlShortener
import okhttp3.OkHttpClient

@Suppress("TooManyFunctions")
interface NetworkApi {
    fun defaultOkHttpClient(): OkHttpClient

    fun calbelorApi(): CalbelorApi

    fun accountApi(): AccountApi

    fun urlShortener(): UrlShortener
}
