/*
 * Declares the presenter entry point and binds FiltersInteractor as the contract's interactor, so
 * the presenter can ask for the interface. DaggerFiltersComponent implements it.
 */
package ru.cyvatix.screen.filters.ui

import dagger.Binds
import dagger.Component
import dagger.Module
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

/**
 * The filters screen's graph, built from what the app graph provides.
 */
@Component(
    modules = [FragmentModule::class, FiltersComponent.FiltersModule::class],
    dependencies = [AppComponent::class]
)
interface FiltersComponent {

    val presenter: FiltersContract.Presenter

    @Module
    interface FiltersModule {
        @Binds
        fun bindInteractor(interactor: FiltersInteractor): FiltersContract.Interactor
    }
}
