/*
 * Holds one resolver component for the app. Having no modules, it builds the @Inject-constructed
 * resolver classes from DeeplinkResolverDependencies alone. Being @Singleton, it keeps one
 * interactor and one router per component instance.
 */
package com.calbelor.deeplink

import dagger.Component
import javax.inject.Singleton

/**
 * The hotel link resolver: one for the app, its view delegate attached to the activity shown.
 */
@Singleton
@Component(dependencies = [DeeplinkResolverDependencies::class])
interface DeeplinkResolverComponent : DeeplinkResolverApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: DeeplinkResolverComponent

        fun init(deeplinkResolverDependencies: DeeplinkResolverDependencies) {
            instance = DaggerDeeplinkResolverComponent.builder()
                .deeplinkResolverDependencies(deeplinkResolverDependencies)
                .build()
        }

        fun get(): DeeplinkResolverComponent = instance
    }
}
