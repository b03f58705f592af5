/*
 * Stores the keys component that init builds from NetworkKeysDependencies and NetworkKeysModule.
 * The token and host it serves are cached per instance, so a repeated init starts new caches.
 * Calling get before init throws UninitializedPropertyAccessException.
 */
package com.calbelor.api.di

import dagger.Component
import javax.inject.Singleton

/**
 * The hotel API's token and host, resolved once.
 */
@Component(
    dependencies = [NetworkKeysDependencies::class],
    modules = [NetworkKeysModule::class]
)
@Singleton
interface NetworkKeysComponent : NetworkKeysApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: NetworkKeysComponent

        fun init(dependencies: NetworkKeysDependencies, module: NetworkKeysModule) {
            instance = DaggerNetworkKeysComponent.builder()
                .networkKeysDependencies(dependencies)
                .networkKeysModule(module)
                .build()
        }

        fun get(): NetworkKeysComponent = instance
    }
}
