/*
 * A screen-scoped Dagger component that takes its dependencies from FiltersComponent, supplies
 * SortItemPresenter, and binds SortItemInteractor as the contract's interactor.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Binds
import dagger.Component
import dagger.Module

@ScreenScope
@Component(dependencies = [FiltersComponent::class], modules = [SortItemComponent.SortItemModule::class])
interface SortItemComponent {

    fun presenter(): SortItemPresenter

    @Module
    interface SortItemModule {

        @Binds
        fun bindInteractor(interactor: SortItemInteractor): SortItemContract.Interactor
    }
}
