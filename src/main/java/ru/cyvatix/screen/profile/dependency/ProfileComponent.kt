/*
 * Declares the profile graph's three outputs, the two presenters and the router, and a builder
 * that takes the fragment module and the app component; both must be given before build.
 */
package ru.cyvatix.screen.profile.dependency

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.profile.presenter.ProfileHeaderPresenter
import ru.cyvatix.screen.profile.presenter.ProfilePresenter
import ru.cyvatix.screen.profile.router.ProfileRouter

/**
 * The profile screen's graph, built by ProfileComponentHolder for the profile fragment.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface ProfileComponent {

    val profilePresenter: ProfilePresenter

    val profileHeaderPresenter: ProfileHeaderPresenter

    /**
     * Each read yields a new router, not the one either presenter holds.
     */
    val profileRouter: ProfileRouter

    @Component.Builder
    interface Builder {

        fun fragmentModule(module: FragmentModule): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): ProfileComponent
    }
}
