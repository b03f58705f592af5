/*
 * Dagger module that binds each search-core interface to its implementation. A request for
 * PriceFormatter, CurrencySignFormatter or SearchProgressBarInteractor yields the Impl class,
 * which Dagger builds through its @Inject constructor, so no factory code is needed here.
 */
package com.calbelor.core.search.di

import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.CurrencySignFormatterImpl
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.priceformatter.PriceFormatterImpl
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.core.search.progress.SearchProgressBarInteractorImpl

import dagger.Binds
import dagger.Module

@Module
abstract class CoreSearchModule {

    @Binds
    abstract fun bindPriceFormatter(impl: PriceFormatterImpl): PriceFormatter

    @Binds
    abstract fun bindCurrencySignFormatter(impl: CurrencySignFormatterImpl): CurrencySignFormatter

    @Binds
    abstract fun bindSearchProgressBarInteractor(
        impl: SearchProgressBarInteractorImpl
    ): SearchProgressBarInteractor
}
