/*
 * Carries the values for one opening into the graph: both provide methods hand back the
 * constructor's values unchanged, so changing them means building a new module and component.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.searchform.SearchFormSource
import com.calbelor.sdk.model.SearchParams
import dagger.Module
import dagger.Provides

/**
 * The values one opening of the search form starts from: the params, if any, and where it was
 * opened from.
 */
@Module
class SearchFormFeatureModule(
    private val initialSearchParams: SearchParams?,
    private val searchFormSource: SearchFormSource
) {

    /**
     * Declared nullable, so a missing initial params value passes into the graph as null; only the
     * source below is required.
     */
    @Provides
    fun provideInitialSearchParams(): SearchParams? = initialSearchParams

    @Provides
    fun searchFormSource(): SearchFormSource = searchFormSource
}
