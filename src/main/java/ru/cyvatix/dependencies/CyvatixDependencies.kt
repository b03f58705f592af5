/*
 * The companion keeps one instance of this interface: init stores it and get hands it out. Calling
 * get before init throws UninitializedPropertyAccessException because the field is lateinit, and a
 * later init replaces the stored instance. AppComponent extends this interface, so the built
 * component can be passed to init.
 */
package ru.cyvatix.dependencies

import android.app.Application
import android.content.SharedPreferences
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.common.repository.PlacesRepository

/**
 * What the flight part's plain classes take from the app graph, which the Application hands in.
 */
interface CyvatixDependencies {

    fun application(): Application

    fun placesRepository(): PlacesRepository

    fun appPreferences(): AppPreferences

    fun mobileIntelligenceService(): MobileIntelligenceApi.Service

    fun searchParamsStorage(): SearchParamsStorage

    fun sharedPreferences(): SharedPreferences

    fun placesService(): PlacesService

    companion object {
        private lateinit var dependencies: CyvatixDependencies

        fun init(cyvatixDependencies: CyvatixDependencies) {
            dependencies = cyvatixDependencies
        }

        fun get(): CyvatixDependencies = dependencies
    }
}
