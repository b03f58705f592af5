/*
 * Declares the one thing this graph gives out, the flight info presenter, and takes everything
 * that presenter needs from AppComponent.
 */
package ru.cyvatix.screen.flightinfo.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.flightinfo.FlightInfoPresenter

/**
 * The flight info's graph: its presenter, built from what the app graph provides.
 */
@Component(dependencies = [AppComponent::class])
interface FlightInfoComponent {

    fun flightInfoPresenter(): FlightInfoPresenter
}
