/*
 * Dagger module that binds AppPreferencesImpl wherever AppPreferences is injected.
 */
package com.calbelor.app.di

import com.calbelor.app.preferences.AppPreferences
import com.calbelor.app.preferences.AppPreferencesImpl

import dagger.Binds
import dagger.Module

@Module
interface StorageModule {

    @Binds
    fun provideAppPreferences(impl: AppPreferencesImpl): AppPreferences
}
