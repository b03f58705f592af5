/*
 * Declares the search form component over nine holder APIs, including the navigators from
 * FeatureNavigatorApi and the network API. Because its module takes constructor arguments, Dagger
 * cannot create it, so the builder must be given a new module carrying that opening's params and
 * source. Otherwise build() fails rather than falling back to a default as the network component
 * does.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.location.CoreLocationApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.dependencies.navigator.FeatureNavigatorApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.ui.screen.searchform.nested.SearchFormFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * The search form's dependencies from the app's holders and navigators, with the values one opening
 * of the form starts from.
 */
@Component(
    modules = [SearchFormFeatureModule::class],
    dependencies = [
        AppAnalyticsApi::class,
        ApplicationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        CoreDatabaseApi::class,
        CoreLocationApi::class,
        CalbelorSdkApi::class,
        FeatureNavigatorApi::class,
        NetworkApi::class
    ]
)
interface SearchFormFeatureDependenciesComponent : SearchFormFeatureDependencies
