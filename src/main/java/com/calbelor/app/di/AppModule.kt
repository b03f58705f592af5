/*
 * Provides the app graph's shared objects from the Application and the remote config: the version
 * name, Resources and the providers built on them, the Rx schedulers, the remote config repository
 * and the permission handling. Unscoped providers run again on every request, while Singleton ones
 * are made once per component.
 */
package com.calbelor.app.di

import android.app.Application
import android.content.res.Resources
import com.calbelor.app.helper.AppLaunchTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.di.qualifier.AppVersion
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.ResourcesColorProvider
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.ResourcesValueProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.AppRxSchedulers
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * Asks the package manager for this app's own package info, with flags 0, each time the
     * version is injected.
     */
    @Provides
    @AppVersion
    fun appVersion(application: Application): String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName

    /**
     * One tracker for the process, so the flag set at launch is the one read later.
     */
    @Provides
    @Singleton
    fun provideAppLaunchTracker(): AppLaunchTracker = AppLaunchTracker()

    @Provides
    fun provideRes(application: Application): Resources = application.resources

    @Provides
    fun provideColorProvider(resources: Resources): ColorProvider = ResourcesColorProvider(resources)

    @Provides
    fun provideStringProvider(resources: Resources): StringProvider = ResourcesStringProvider(resources)

    @Provides
    fun provideValueProvider(resources: Resources): ValueProvider = ResourcesValueProvider(resources)

    /**
     * Hands out the shared AppRxSchedulers object, so every consumer gets the same schedulers.
     */
    @Provides
    fun provideRxSchedulers(): RxSchedulers = AppRxSchedulers

    @Provides
    @Singleton
    fun provideRemoteConfigRepository(remoteConfig: RemoteConfig): HlRemoteConfigRepository =
        HlRemoteConfigRepository(remoteConfig)

    @Provides
    @Singleton
    fun providePermissionsDelegate(): PermissionsActivityDelegate = PermissionsActivityDelegate()

    /**
     * The delegate is a Singleton too, so this MrButler and anything else injecting the delegate
     * share one instance.
     */
    @Provides
    @Singleton
    fun provideMrButler(permissionsDelegate: PermissionsActivityDelegate): MrButler = MrButler(permissionsDelegate)
}
