/*
 * Backs the main profile screen by watching the authorization status to switch the displayed
 * screen, passing navigation and referring-screen calls through, and refreshing the FAQ each time
 * a view attaches. All Rx subscriptions are added to disposables. authStatusChanged is a flag set
 * from outside. onOverlayClosed reads it once, redraws from the interactor's current status and
 * then resets it.
 */
package ru.cyvatix.screen.profile.presenter

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.faq.FaqInteractor
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.screen.profile.router.ProfileRouter
import ru.cyvatix.screen.profile.view.ProfileView
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.utils.ExternalIntentHelper
import timber.log.Timber

class ProfilePresenter @Inject constructor(
    private val router: ProfileRouter,
    private val profileInteractor: ProfileInteractor,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
    private val faqInteractor: FaqInteractor,
    private val externalIntentHelper: ExternalIntentHelper
) : BasePresenter<ProfileView>() {

    /**
     * When true, the next onOverlayClosed call updates the screen and sets this back to false.
     */
    var authStatusChanged: Boolean = false

    override fun attachView(view: ProfileView) {
        super.attachView(view)
        profileInteractor.observeAuthStatus()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            // auth status 0 means the user is authorized
            .subscribe({ view.updateCurrentScreen(it == 0) }, Timber::e)
            .addTo(disposables)
        updateLocalFaq()
    }

    fun showAirportsSelector() {
        router.showAirportsSelector()
    }

    fun showLoginScreen() {
        router.showLoginFragment()
    }

    fun changeViewReferringScreen(screen: View) {
        referringScreenRepository.setViewScreen(screen)
    }

    fun clearViewReferringScreen() {
        referringScreenRepository.clearViewScreen()
    }

    fun onOverlayClosed() {
        if (authStatusChanged) {
            // This uses the synchronous isAuthorized check rather than the observed status code.
            view.updateCurrentScreen(profileInteractor.isAuthorized())
            authStatusChanged = false
        }
    }

    fun openSocialNetwork(link: String) {
        // The token is copied before the external link is opened.
        faqInteractor.copyTokenToClipboard()
        externalIntentHelper.openUrl(link)
    }

    fun updateLocalFaq() {
        // Completion is ignored and errors are only logged, so a failed refresh leaves the screen
        // unchanged.
        faqInteractor.updateFaq()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }
}
