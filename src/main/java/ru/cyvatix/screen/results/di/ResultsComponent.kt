/*
 * Declares the results screen's component, which depends on the app component and uses the
 * fragment module; its only exposed member is the presenter.
 */
package ru.cyvatix.screen.results.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.results.ResultsPresenter

/**
 * The results screen's graph: its presenter, built from what the app graph provides.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface ResultsComponent {

    /**
     * Each read of this property asks the component for the presenter.
     */
    val presenter: ResultsPresenter
}
