/*
 * Dagger component for the airport picker. It depends on AppComponent and exposes only the
 * presenter, which the fragment pulls out once in onCreate.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import dagger.Component
import ru.cyvatix.di.AppComponent

/**
 * The airport picker's graph, built from what the app graph provides.
 */
@Component(dependencies = [AppComponent::class])
interface AirportFiltersPickerComponent {

    val presenter: AirportFiltersPickerContract.Presenter
}
