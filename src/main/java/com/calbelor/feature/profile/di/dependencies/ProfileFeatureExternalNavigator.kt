/*
 * These are the actions the profile feature asks its host to perform: restart search, log in, log
 * out, show a rate-us dialog and open the developer screen.
 */
package com.calbelor.feature.profile.di.dependencies

import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.rateus.config.RateUsConfig
import io.reactivex.Completable

interface ProfileFeatureExternalNavigator {
    fun restartSearch()
    fun openLoginScreen(processor: AuthProcessor)
    /**
     * Only logout returns a Completable, so the caller can wait for it to finish or fail.
     */
    fun requestLogout(networkCode: String): Completable
    fun openRateUsDialog(config: RateUsConfig)
    fun openDeveloperScreen()
}
