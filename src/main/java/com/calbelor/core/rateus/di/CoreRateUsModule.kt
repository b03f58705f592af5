/*
 * Binds each rate-us interface to its constructor-injected implementation, so code that asks for
 * the interface gets that class.
 */
package com.calbelor.core.rateus.di

import com.calbelor.core.rateus.preferences.RateUsPreferences
import com.calbelor.core.rateus.preferences.RateUsPreferencesImpl
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.rateus.tracker.RateUsConditionsTrackerImpl

import dagger.Binds
import dagger.Module

@Module
interface CoreRateUsModule {

    /**
     * Consumers of the tracker receive RateUsConditionsTrackerImpl through this binding.
     */
    @Binds
    fun bindRateUsConditionsTracker(impl: RateUsConditionsTrackerImpl): RateUsConditionsTracker

    @Binds
    fun bindRateUsPreferences(impl: RateUsPreferencesImpl): RateUsPreferences
}
