/*
 * Declares the component's interface, its builder and a static holder. The host builds the
 * component with its own instances, stores it through init, and other code reaches it through get.
 */
package com.calbelor.app.di

import android.app.Application
import com.calbelor.app.ApplicationApi
import com.calbelor.app.helper.AppLaunchTracker
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The hotel part's app graph. The host app hands in what it shares with the hotel part: the
 * application, its build info, its router and its remote config.
 */
@Component(modules = [AppModule::class, StorageModule::class])
@Singleton
interface ApplicationComponent : ApplicationApi {

    /**
     * Not part of ApplicationApi, so only code holding this component type can reach the launch
     * tracker.
     */
    fun appLaunchTracker(): AppLaunchTracker

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun buildInfo(buildInfo: BuildInfo): Builder

        @BindsInstance
        fun appRouter(appRouter: AppRouter): Builder

        @BindsInstance
        fun remoteConfig(remoteConfig: RemoteConfig): Builder

        /**
         * Optional: when it is not set, build creates a new AppModule.
         */
        fun appModule(appModule: AppModule): Builder

        fun build(): ApplicationComponent
    }

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: ApplicationComponent

        fun init(component: ApplicationComponent) {
            instance = component
        }

        /**
         * Throws UninitializedPropertyAccessException if init has not run; calling init again
         * replaces the stored component.
         */
        fun get(): ApplicationComponent = instance
    }
}
