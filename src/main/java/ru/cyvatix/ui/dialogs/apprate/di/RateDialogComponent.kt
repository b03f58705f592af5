/*
 * Dagger generates DaggerRateDialogComponent from this interface. FragmentModule supplies the
 * activity provider, and AppComponent must expose the interactor and the remote config.
 */
package ru.cyvatix.ui.dialogs.apprate.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.apprate.RateDialog

/**
 * The rate dialog's graph: its interactor and router, built from what the app graph provides.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface RateDialogComponent {

    fun inject(dialog: RateDialog)
}
