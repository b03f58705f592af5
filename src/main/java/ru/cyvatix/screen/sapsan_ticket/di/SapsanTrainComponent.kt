/*
 * Declares the Sapsan screen graph: FragmentModule supplies bindings, AppComponent is the graph it
 * depends on, and the presenter property is all it exposes.
 */
package ru.cyvatix.screen.sapsan_ticket.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainPresenter

/**
 * The Sapsan train screen's graph: its presenter, built from what the app graph provides.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface SapsanTrainComponent {

    val sapsanTrainPresenter: SapsanTrainPresenter
}
