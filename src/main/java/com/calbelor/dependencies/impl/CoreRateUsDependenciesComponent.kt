package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.core.rateus.di.CoreRateUsDependencies
import dagger.Component

/**
 * Hands the app's application to the rate-us core.
 */
@Component(dependencies = [ApplicationApi::class])
interface CoreRateUsDependenciesComponent : CoreRateUsDependencies
