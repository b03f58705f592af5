/*
 * Binds the sdk interfaces to their implementations; @Singleton keeps one instance of each per
 * component. The currency repository and search engine are built on CalbelorApi, and the
 * preferences on the Application. The search repository gets the same SearchPreferences instance
 * that searchPreferences returns.
 */
package com.calbelor.sdk.di

import android.app.Application
import com.calbelor.api.CalbelorApi
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.engine.SearchEngine
import com.calbelor.sdk.impl.CurrencyRepositoryImpl
import com.calbelor.sdk.impl.SearchPreferencesImpl
import com.calbelor.sdk.impl.SearchRepositoryImpl
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CalbelorSdkModule {

    @Provides
    @Singleton
    fun provideCurrencyRepository(calbelorApi: CalbelorApi): CurrencyRepository = CurrencyRepositoryImpl(calbelorApi)

    /**
     * The string provider is not read: the default params name no destination.
     */
    @Provides
    @Singleton
    fun provideSearchPreferences(application: Application, stringProvider: StringProvider): SearchPreferences =
        SearchPreferencesImpl(application)

    /**
     * The search preferences and the currency repository are not read: the engine asks the API
     * for the params' currency and keeps its prices as they come.
     */
    @Provides
    @Singleton
    fun provideSearchEngine(
        calbelorApi: CalbelorApi,
        rxSchedulers: RxSchedulers,
        searchPreferences: SearchPreferences,
        currencyRepository: CurrencyRepository,
        buildInfo: BuildInfo
    ): SearchEngine = SearchEngine(calbelorApi, rxSchedulers, buildInfo)

    /**
     * Takes the preferences and the engine as arguments, so the first search repository request
     * also creates both if they do not exist yet.
     */
    @Provides
    @Singleton
    fun provideSearchRepository(searchPreferences: SearchPreferences, searchEngine: SearchEngine): SearchRepository =
        SearchRepositoryImpl(searchPreferences, searchEngine)
}
