/*
 * Declares the screen-scoped graph that gives the results list its presenter, drawing on six
 * dependency APIs plus the search screen and results list modules. create() fills every API from
 * its static get(), so those holders must be ready first. Each create() call makes a new graph
 * whose presenter is built once, on first request.
 */
package com.calbelor.ui.screen.search.list.di

import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.search.SearchScreenModule
import com.calbelor.ui.screen.search.list.ResultsListPresenter
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

/**
 * The results list's graph over the app's static holders.
 */
@ScreenScope
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreProfileApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class,
        CoreDatabaseApi::class
    ],
    modules = [SearchScreenModule::class, ResultsListModule::class]
)
interface ResultsListComponent {

    /**
     * Returns the graph's single presenter; repeated calls give the same instance.
     */
    fun presenter(): ResultsListPresenter

    companion object {
        /**
         * A dependency added to the annotation needs a matching builder call here, or build()
         * throws.
         */
        fun create(): ResultsListComponent = DaggerResultsListComponent.builder()
            .applicationApi(ApplicationComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .coreProfileApi(CoreProfileComponent.get())
            .coreFiltersApi(CoreFiltersComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .coreDatabaseApi(CoreDatabaseComponent.get())
            .build()
    }
}
