package ru.cyvatix.dependencies

import android.app.Application
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.common.repository.PlacesRepository

/**
 * What the flight part's plain classes take from the app graph, which the Application hands in.
 */
interface CyvatixDependencies {

    fun application(): Application

    fun placesRepository(): PlacesRepository

    fun appPreferences(): AppPreferences

    companion object {
        private lateinit var dependencies: CyvatixDependencies

        fun init(cyvatixDependencies: CyvatixDependencies) {
            dependencies = cyvatixDependencies
        }

        fun get(): CyvatixDependencies = dependencies
    }
}
