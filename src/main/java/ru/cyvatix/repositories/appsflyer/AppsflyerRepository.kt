/*
 * Wraps AppsFlyer's callback listener in a Single: each subscription registers a listener, and its
 * success or failure callback ends that Single.
 */
package ru.cyvatix.repositories.appsflyer

import com.ixdelia.core.appsflyer.AppsFlyer
import io.reactivex.Single
import javax.inject.Inject

/**
 * The install's AppsFlyer conversion data.
 */
class AppsflyerRepository @Inject constructor(
    private val appsFlyer: AppsFlyer
) {

    /**
     * Emits the first conversion data that AppsFlyer delivers after subscription, values as strings.
     */
    fun loadConversionMap(): Single<Map<String, String>> = Single.create { emitter ->
        appsFlyer.registerConversionListener(object : AppsFlyer.ConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                // mapValues keeps the keys and calls toString on each value, so a number 1 becomes
                // "1".
                emitter.onSuccess(conversionData.mapValues { it.value.toString() })
            }

            override fun onConversionDataFail(error: String) {
                // tryOnError, unlike onError, does not pass the error to the global Rx handler
                // when the Single has already ended or been disposed.
                emitter.tryOnError(IllegalStateException(error))
            }
        })
    }
}
