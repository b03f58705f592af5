/*
 * Exposes the presenter as a provision property; Dagger creates it through its @Inject
 * constructor, with the interactor and router coming from FragmentModule or from what AppComponent
 * exposes.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.dependency

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.airportselector.autocomplete_airport.presenter.SelectAirportPresenter

/**
 * The airport selector's graph: its presenter, built from what the app graph provides.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface SelectAirportComponent {

    val selectAirportPresenter: SelectAirportPresenter
}
