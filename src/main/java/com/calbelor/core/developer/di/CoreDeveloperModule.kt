/*
 * Binds DeveloperPreferences to DeveloperPreferencesImpl, so requests for the interface get the
 * one scoped instance per component.
 */
package com.calbelor.core.developer.di

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import dagger.Binds
import dagger.Module

@Module
interface CoreDeveloperModule {

    @Binds
    fun provideDeveloperPreferences(impl: DeveloperPreferencesImpl): DeveloperPreferences

}
