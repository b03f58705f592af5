/*
 * Keeps one shared database component: init builds it from the host's dependencies with the
 * default module, and get hands back that instance.
 */
package com.calbelor.core.db.di

import com.calbelor.core.db.api.CoreDatabaseApi
import dagger.Component
import javax.inject.Singleton

@Component(
    dependencies = [CoreDatabaseDependencies::class],
    modules = [CoreDatabaseModule::class]
)
@Singleton
interface CoreDatabaseComponent : CoreDatabaseApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: CoreDatabaseComponent

        fun init(coreDatabaseDependencies: CoreDatabaseDependencies) {
            instance = DaggerCoreDatabaseComponent.builder()
                .coreDatabaseDependencies(coreDatabaseDependencies)
                .build()
        }

        /**
         * Before init, reading the lateinit instance throws UninitializedPropertyAccessException;
         * a later init swaps in a new graph.
         */
        fun get(): CoreDatabaseComponent = instance
    }
}
