package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkKeysDependencies
import com.calbelor.app.ApplicationApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Hands the app's application, build info and device info to the network keys.
 */
@Component(dependencies = [ApplicationApi::class, CoreUtilsApi::class])
interface NetworkKeysDependenciesComponent : NetworkKeysDependencies
