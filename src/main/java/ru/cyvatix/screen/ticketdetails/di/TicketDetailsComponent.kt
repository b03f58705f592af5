/*
 * FragmentModule is installed in this graph and AppComponent is a dependency, so only what
 * AppComponent exposes can reach the presenter; both must be given before build().
 */
package ru.cyvatix.screen.ticketdetails.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticketdetails.TicketDetailsPresenter

/**
 * The ticket screen's graph: its presenter, built from what the app graph provides.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface TicketDetailsComponent {

    fun ticketDetailsPresenter(): TicketDetailsPresenter
}
