/*
 * Dagger component that hands out the sign-in AuthPresenter. Its builder must be given an
 * AuthFeatureDependencies before build(), and AuthFeatureModule supplies the API and the networks.
 */
package com.calbelor.feature.auth.di

import com.calbelor.feature.auth.AuthPresenter
import dagger.Component

@Component(
    modules = [AuthFeatureModule::class],
    dependencies = [AuthFeatureDependencies::class]
)
interface AuthFeatureComponent {

    fun presenter(): AuthPresenter

    @Component.Builder
    interface Builder {
        fun authFeatureDependencies(dependencies: AuthFeatureDependencies): Builder
        fun build(): AuthFeatureComponent
    }
}
