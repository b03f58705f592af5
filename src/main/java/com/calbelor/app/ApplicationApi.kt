/*
 * Lists what the app graph exposes to other components. ApplicationComponent extends it, so every
 * method here is served by that graph.
 */
package com.calbelor.app

import android.app.Application
import android.content.res.Resources
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.permissions.MrButler

/**
 * What the hotel part's components take from the app as a whole.
 */
interface ApplicationApi {

    fun application(): Application

    fun resources(): Resources

    fun buildInfo(): BuildInfo

    fun appRouter(): AppRouter

    fun appPreferences(): AppPreferences

    fun remoteConfigRepository(): HlRemoteConfigRepository

    /**
     * One MrButler per graph, built over the graph's single permissions delegate.
     */
    fun mrButler(): MrButler
}
