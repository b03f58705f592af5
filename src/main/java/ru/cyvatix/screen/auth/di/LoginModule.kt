/*
 * Tells the login component how to make LoginPresenter from its router, interactors, statistics
 * and error composer.
 */
package ru.cyvatix.screen.auth.di

import dagger.Module
import dagger.Provides
import ru.cyvatix.dependencies.scope.MvpScope
import ru.cyvatix.network.NetworkErrorStringComposer
import ru.cyvatix.screen.auth.LoginPresenter
import ru.cyvatix.screen.auth.LoginRouter
import ru.cyvatix.screen.auth.LoginStatsInteractor
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor

@Module
class LoginModule {

    /**
     * MvpScope makes the component keep one presenter, so getLoginPresenter returns the same
     * object every time on that component.
     */
    @Provides
    @MvpScope
    fun provideLoginPresenter(
        loginRouter: LoginRouter,
        loginInteractor: LoginInteractor,
        socialNetworkInteractor: SocialNetworkInteractor,
        statsInteractor: LoginStatsInteractor,
        errorStringComposer: NetworkErrorStringComposer
    ): LoginPresenter = LoginPresenter(loginRouter, loginInteractor, socialNetworkInteractor, statsInteractor, errorStringComposer)
}
