/*
 * Dagger generates the settings dialog's component from this interface. FragmentModule supplies
 * the activity provider, and AppComponent is the parent graph.
 */
package ru.cyvatix.ui.dialogs.settings.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.settings.SettingsDialog

/**
 * The settings dialog's graph: its router, on the activity the dialog is shown in.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface SettingsDialogComponent {

    fun inject(dialog: SettingsDialog)
}
