/*
 * Lists what the network graph needs from outside: app, build flags, Rx schedulers, analytics IDs,
 * developer settings, error handler, JWT source, and the token and host strings that NetworkModule
 * injects by qualifier.
 */
package com.calbelor.api.di

import android.app.Application
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.calbelor.api.di.provider.AuthJwtProvider
import com.calbelor.api.error.NetworkErrorHandler
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.di.qualifier.Host
import com.calbelor.di.qualifier.Token
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface NetworkDependencies {

    fun application(): Application

    fun buildInfo(): BuildInfo

    fun rxSchedulers(): RxSchedulers

    fun analyticsIdsProvider(): AnalyticsIdsProvider

    fun developerPreferences(): DeveloperPreferences

    fun errorHandler(): NetworkErrorHandler

    fun authJwtProvider(): AuthJwtProvider

    /**
     * Both token and host are plain Strings, so only the qualifier tells them apart.
     */
    @Token
    fun token(): String

    @Host
    fun host(): String
}
