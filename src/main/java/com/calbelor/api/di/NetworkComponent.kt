/*
 * Exposes one NetworkComponent per process through the companion: init builds it from
 * NetworkDependencies and NetworkModule, and get reads the lateinit instance. Calling get before
 * init throws UninitializedPropertyAccessException.
 */
package com.calbelor.api.di

import dagger.Component
import javax.inject.Singleton

/**
 * The hotel API's clients, built on first use.
 */
@Component(
    dependencies = [NetworkDependencies::class],
    modules = [NetworkModule::class]
)
@Singleton
interface NetworkComponent : NetworkApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: NetworkComponent

        /**
         * Calling init again swaps the instance; clients taken from the old one stay tied to it.
         */
        fun init(dependencies: NetworkDependencies, module: NetworkModule) {
            instance = DaggerNetworkComponent.builder()
                .networkDependencies(dependencies)
                .networkModule(module)
                .build()
        }

        fun get(): NetworkComponent = instance
    }
}
