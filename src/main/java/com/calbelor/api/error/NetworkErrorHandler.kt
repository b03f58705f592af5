/*
 * ApiErrorCallAdapterFactory calls handleApiError from doOnError, before the subscriber sees the
 * error.
 */
package com.calbelor.api.error

/**
 * Hears of every failed request of the hotel API.
 */
interface NetworkErrorHandler {

    fun handleApiError(error: ApiRequestError)
}
