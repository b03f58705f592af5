package com.calbelor.sdk.di

import com.calbelor.api.di.NetworkApi
import com.calbelor.sdk.CalbelorSdkApi
import dagger.Component
import javax.inject.Singleton

/**
 * The hotel search sdk over the hotel API.
 */
@Component(
    dependencies = [NetworkApi::class],
    modules = [CalbelorSdkModule::class]
)
@Singleton
interface CalbelorSdkComponent : CalbelorSdkApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: CalbelorSdkComponent

        fun init(networkApi: NetworkApi) {
            instance = DaggerCalbelorSdkComponent.builder()
                .networkApi(networkApi)
                .build()
        }

        fun get(): CalbelorSdkComponent = instance
    }
}
