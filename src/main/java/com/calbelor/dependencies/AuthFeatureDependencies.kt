package com.calbelor.dependencies

import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.dependencies.impl.DaggerAuthFeatureDependenciesComponent
import com.calbelor.feature.auth.di.AuthFeatureDependencies
import com.calbelor.utils.di.CoreUtilsComponent

/**
 * The sign-in's dependencies, from the hotel part's holders made at start, with the processor
 * that runs after the sign-in.
 */
fun authFeatureDependencies(authProcessor: AuthProcessor): AuthFeatureDependencies =
    DaggerAuthFeatureDependenciesComponent.builder()
        .applicationApi(ApplicationComponent.get())
        .baseAnalyticsApi(BaseAnalyticsComponent.get())
        .networkApi(NetworkComponent.get())
        .coreUtilsApi(CoreUtilsComponent.get())
        .bindAuthProcessor(authProcessor)
        .build()
