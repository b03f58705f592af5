/*
 * On attach, shows the networks the interactor offers. A click runs the network's own sign-in,
 * then the server exchange, then reports back: statistics and an auth-status event on success, a
 * readable error on failure. The router supplies both the activity the network needs and the way
 * back.
 */
package ru.cyvatix.screen.auth

import com.ixdelia.core.socialauth.api.SocialNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.network.NetworkErrorStringComposer
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.repositories.auth.AuthStatus
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor
import timber.log.Timber

/**
 * Signs in with the network the user picks: the network's token is exchanged for the app's JWT,
 * then the screen closes.
 */
class LoginPresenter(
    private val router: LoginRouter,
    private val loginInteractor: LoginInteractor,
    private val socialNetworkInteractor: SocialNetworkInteractor,
    private val statsInteractor: LoginStatsInteractor,
    private val errorStringComposer: NetworkErrorStringComposer
) : BasePresenter<LoginView>() {

    override fun attachView(view: LoginView) {
        super.attachView(view)
        view.showNetworks(socialNetworkInteractor.getAvailableNetworks())
    }

    fun onNetworkClicked(network: SocialNetwork) {
        // Without a live activity the click is ignored, before any statistics or progress.
        val activity = router.activity ?: return
        statsInteractor.trackLoginStarted(network.code)
        view.showProgress(true)
        // The network login starts on the calling thread. Its token goes to LoginInteractor on the
        // IO scheduler, and results come back on the main thread for the view.
        socialNetworkInteractor.login(activity, network)
            .observeOn(Schedulers.io())
            .flatMapCompletable { loginInteractor.login(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    statsInteractor.trackLoginSucceeded(network.code)
                    BusProvider.getInstance().post(AuthStatusChangedEvent(AuthStatus.LOGGED_IN))
                    // Progress is not hidden on success, because the screen closes.
                    router.goBack()
                },
                { e ->
                    Timber.e(e)
                    view.showProgress(false)
                    view.showError(errorStringComposer.compose(e))
                })
            .apply(::manageSubscription)
    }
}
