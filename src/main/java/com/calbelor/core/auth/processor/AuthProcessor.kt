/*
 * Declares login and logout steps keyed by a network code, each returned as a Completable.
 */
package com.calbelor.core.auth.processor

import io.reactivex.Completable

interface AuthProcessor {
    fun processLogin(networkCode: String, jwt: String): Completable
    fun processLogout(networkCode: String): Completable

    /**
     * No-op implementation: both calls complete at once and ignore their arguments.
     */
    class Stub : AuthProcessor {
        override fun processLogin(networkCode: String, jwt: String): Completable {
            return Completable.complete()
        }

        override fun processLogout(networkCode: String): Completable {
            return Completable.complete()
        }
    }
}
