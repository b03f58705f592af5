/*
 * Declares the three objects the settings screen reads from its graph: the interactor, the stats
 * interactor and the router. Because this component depends on AppComponent, it can draw only on
 * what that component exposes through its getters.
 */
package ru.cyvatix.screen.settings.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.settings.SettingsInteractor
import ru.cyvatix.screen.settings.SettingsRouter
import ru.cyvatix.screen.settings.SettingsStatsInteractor

/**
 * The settings screen's graph, built from what the app graph provides.
 */
@Component(dependencies = [AppComponent::class])
interface SettingsComponent {

    val settingsInteractor: SettingsInteractor

    val settingsStatsInteractor: SettingsStatsInteractor

    val settingsRouter: SettingsRouter
}
