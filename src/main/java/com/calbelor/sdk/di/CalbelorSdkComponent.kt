/*
 * Declares the sdk component that serves the CalbelorSdkApi repositories and keeps one built
 * instance in its companion for global access.
 */
package com.calbelor.sdk.di

import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component
import javax.inject.Singleton

/**
 * The hotel search sdk over the hotel API.
 */
@Component(
    dependencies = [NetworkApi::class, ApplicationApi::class, CoreUtilsApi::class],
    modules = [CalbelorSdkModule::class]
)
@Singleton
interface CalbelorSdkComponent : CalbelorSdkApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: CalbelorSdkComponent

        /**
         * Leaves the module unset, so build makes a new CalbelorSdkModule. Calling init again
         * builds a new component with new repository instances, which later get calls then return.
         */
        fun init(networkApi: NetworkApi, applicationApi: ApplicationApi, coreUtilsApi: CoreUtilsApi) {
            instance = DaggerCalbelorSdkComponent.builder()
                .networkApi(networkApi)
                .applicationApi(applicationApi)
                .coreUtilsApi(coreUtilsApi)
                .build()
        }

        fun get(): CalbelorSdkComponent = instance
    }
}
