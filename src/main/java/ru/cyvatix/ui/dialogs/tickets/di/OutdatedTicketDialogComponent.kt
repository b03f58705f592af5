/*
 * A Dagger component for the outdated tickets dialog: it takes FragmentModule's bindings and what
 * AppComponent exposes, and inject fills the dialog's injected members.
 */
package ru.cyvatix.ui.dialogs.tickets.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog

/**
 * The outdated tickets dialog's graph: the params of the search to repeat.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface OutdatedTicketDialogComponent {

    fun inject(dialog: OutdatedTicketsDialog)
}
