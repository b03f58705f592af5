/*
 * Wraps another CallAdapter.Factory. For every return type the inner factory accepts, it returns a
 * delegating adapter that keeps the same response type. When the adapted result is a Single, the
 * adapter attaches a doOnError that reports the request path and the throwable to errorHandler.
 */
package com.calbelor.api.error

import io.reactivex.Single
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts calls as [factory] does, and tells [errorHandler] of each Single call that fails before
 * the error goes on to the subscriber.
 */
class ApiErrorCallAdapterFactory(
    private val factory: CallAdapter.Factory,
    private val errorHandler: NetworkErrorHandler
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A null from the inner factory means it cannot adapt this type; returning null lets
        // Retrofit try its next factory.
        @Suppress("UNCHECKED_CAST")
        val adapter = factory.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = adapter.responseType()

            override fun adapt(call: Call<Any>): Any {
                // The encoded path is read once, when the call is adapted, and it excludes the
                // query, so reports for /search?city=1 and /search?city=2 both carry /search.
                val path = call.request().url().encodedPath()
                val report = { error: Throwable -> errorHandler.handleApiError(ApiRequestError(path, error)) }
                // The hotel API's services return Singles only.
                val adapted = adapter.adapt(call)
                // Results other than a Single pass through unreported. doOnError runs before the
                // subscriber's onError, and it runs again on each subscription that fails.
                return if (adapted is Single<*>) adapted.doOnError(report) else adapted
            }
        }
    }
}
