/*
 * Shared Retrofit.Builder factory that sets the given OkHttp client, Gson conversion and RxJava 2
 * call adapters; Retrofit's build() fails until the caller sets a base URL.
 */
package ru.cyvatix.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit setup the flight services share: JSON through Gson and RxJava 2 calls. The caller
 * adds the base URL.
 */
object BaseRetrofitBuilder {

    fun create(okHttpClient: OkHttpClient): Retrofit.Builder =
        Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
}
