/*
 * Builds price filter presenters; in DaggerPriceFilterComponent, each presenter() call yields a
 * new presenter with a new interactor.
 */
package com.calbelor.ui.screen.filters.price

import dagger.Component

/**
 * The filters list's price item.
 */
@Component(
    dependencies = [PriceFilterDependencies::class],
    modules = [PriceFilterModule::class]
)
interface PriceFilterComponent {

    fun presenter(): PriceFilterPresenter<PriceFilterContract.View>
}
