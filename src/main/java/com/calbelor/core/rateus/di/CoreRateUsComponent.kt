/*
 * Holds the app's one rate-us component. init builds it from the given dependencies, and get
 * returns it so callers can reach the rate-us conditions tracker. The built component creates that
 * tracker on first request and then reuses it.
 */
package com.calbelor.core.rateus.di

import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import dagger.Component
import javax.inject.Singleton

/**
 * The rate-us prompt's conditions, kept in the app's preferences.
 */
@Component(
    dependencies = [CoreRateUsDependencies::class],
    modules = [CoreRateUsModule::class]
)
@Singleton
interface CoreRateUsComponent {

    fun rateUsConditionsTracker(): RateUsConditionsTracker

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: CoreRateUsComponent

        /**
         * Calling init again replaces the instance, and objects already taken from the old
         * component stay with it.
         */
        fun init(coreRateUsDependencies: CoreRateUsDependencies) {
            instance = DaggerCoreRateUsComponent.builder()
                .coreRateUsDependencies(coreRateUsDependencies)
                .build()
        }

        /**
         * Throws UninitializedPropertyAccessException when init has not run, since instance is
         * lateinit.
         */
        fun get(): CoreRateUsComponent = instance
    }
}
