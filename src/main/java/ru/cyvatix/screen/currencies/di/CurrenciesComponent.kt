/*
 * Builds the picker's presenter from a FragmentModule and an AppComponent; in
 * DaggerCurrenciesComponent each read gives a new presenter.
 */
package ru.cyvatix.screen.currencies.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.currencies.CurrenciesPresenter

/**
 * The currency picker's graph: its presenter, built from what the app graph provides.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface CurrenciesComponent {

    val currenciesPresenter: CurrenciesPresenter
}
