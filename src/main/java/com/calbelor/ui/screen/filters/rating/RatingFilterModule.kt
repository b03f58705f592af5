/*
 * Binds RatingFilterInteractor as the Dagger implementation of the contract's Interactor.
 */
package com.calbelor.ui.screen.filters.rating

import dagger.Binds
import dagger.Module

@Module
interface RatingFilterModule {

    @Binds
    fun bindInteractor(interactor: RatingFilterInteractor): RatingFilterContract.Interactor
}
