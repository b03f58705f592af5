/*
 * Dagger module that supplies one LocationProvider, built by LocationProviderFactory from the
 * Application.
 */
package com.calbelor.core.location.di

import android.app.Application

import com.ixdelia.core.location.LocationProvider
import com.ixdelia.core.location.playservices.LocationProviderFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CoreLocationModule {

    @Provides
    @Singleton
    fun provideLocationProvider(application: Application): LocationProvider {
        return LocationProviderFactory.createLocationProvider(application)
    }
}
