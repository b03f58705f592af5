/*
 * DaggerAuthFeatureComponent calls these methods each time it builds an AuthPresenter and
 * null-checks every result, so an implementation must return non-null values.
 */
package com.calbelor.feature.auth.di

import android.app.Application
import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.core.auth.processor.AuthProcessor
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import okhttp3.OkHttpClient

/**
 * What the sign-in screen takes from outside: the app's pieces, and the processor that runs after
 * a successful sign-in.
 */
interface AuthFeatureDependencies {
    fun application(): Application
    fun appRouter(): AppRouter
    fun authProcessor(): AuthProcessor
    /**
     * Supplies authServiceUrl, which becomes the Retrofit base URL, and is passed to every network
     * provider.
     */
    fun buildInfo(): BuildInfo
    /**
     * Becomes the HTTP client of the Retrofit instance that provideAuthApi builds.
     */
    fun okHttpClient(): OkHttpClient
    fun rxSchedulers(): RxSchedulers
    fun stringProvider(): StringProvider
    fun colorProvider(): ColorProvider
    fun firebaseTracker(): FirebaseTracker
    fun appsFlyerTracker(): AppsflyerTracker
}
