package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.location.di.CoreLocationDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Hands the location core the application, the permissions helper, the schedulers and the hotel API.
 */
@Component(dependencies = [ApplicationApi::class, CoreUtilsApi::class, NetworkApi::class])
interface CoreLocationDependenciesComponent : CoreLocationDependencies
