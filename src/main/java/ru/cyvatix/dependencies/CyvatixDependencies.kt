package ru.cyvatix.dependencies

import android.app.Application

/**
 * What the flight part's plain classes take from the app graph, which the Application hands in.
 */
interface CyvatixDependencies {

    fun application(): Application

    companion object {
        private lateinit var dependencies: CyvatixDependencies

        fun init(cyvatixDependencies: CyvatixDependencies) {
            dependencies = cyvatixDependencies
        }

        fun get(): CyvatixDependencies = dependencies
    }
}
