package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.utils.di.CoreUtilsDependencies
import dagger.Component

/**
 * Hands the app's application and resources to the core utils.
 */
@Component(dependencies = [ApplicationApi::class])
interface CoreUtilsDependenciesComponent : CoreUtilsDependencies
