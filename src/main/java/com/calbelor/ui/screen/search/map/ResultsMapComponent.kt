/*
 * Builds the screen-scoped dependency graph for the results map. create takes each upstream API
 * from its app-wide get() holder, so those holders must be ready before any map fragment is made.
 * The graph then hands the fragment its presenter, router and clusterer.
 */
package com.calbelor.ui.screen.search.map

import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.search.SearchScreenModule
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

/**
 * The results map's graph over the app's static holders.
 */
@ScreenScope
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreProfileApi::class,
        CalbelorSdkApi::class,
        CoreDatabaseApi::class
    ],
    modules = [SearchScreenModule::class, ResultsMapModule::class]
)
interface ResultsMapComponent {

    /**
     * The presenter is screen-scoped, so repeated calls on one component return the same
     * presenter.
     */
    fun presenter(): ResultsMapPresenter

    /**
     * Screen-scoped as well, so the fragment's attach, start, stop and detach calls reach the same
     * router the presenter opens groups through.
     */
    fun router(): ResultsMapRouter

    fun resultsClusterer(): ResultsClusterer

    companion object {
        fun create(): ResultsMapComponent = DaggerResultsMapComponent.builder()
            .applicationApi(ApplicationComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .coreProfileApi(CoreProfileComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .coreDatabaseApi(CoreDatabaseComponent.get())
            .build()
    }
}
