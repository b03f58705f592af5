/*
 * Binds PriceFilterInteractor as the price filter's interactor, so anything asking for
 * PriceFilterContract.Interactor gets that class.
 */
package com.calbelor.ui.screen.filters.price

import dagger.Binds
import dagger.Module

@Module
interface PriceFilterModule {

    @Binds
    fun bindInteractor(interactor: PriceFilterInteractor): PriceFilterContract.Interactor
}
