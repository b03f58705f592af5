package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.search.di.CoreSearchDependencies
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Hands the search core the sdk's repositories, the profile settings and the schedulers.
 */
@Component(dependencies = [ApplicationApi::class, CalbelorSdkApi::class, CoreProfileApi::class, CoreUtilsApi::class])
interface CoreSearchDependenciesComponent : CoreSearchDependencies
