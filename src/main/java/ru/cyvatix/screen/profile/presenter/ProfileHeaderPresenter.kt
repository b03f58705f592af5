/*
 * Drives the profile header view by showing the login state and profile data read from storage,
 * starting login, logout and contact-edit navigation, and loading the profile when the user is
 * logged in but it is empty. Every path ends in setUpView, which reads storage again and pushes
 * the result into the attached view. Attach, update, bus events and finished requests all call it.
 * The presenter is registered on the event bus only between attachView and detachView, and its Rx
 * subscriptions are handed to manageSubscription.
 */
package ru.cyvatix.screen.profile.presenter

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.otto_events.profile.ProfileDataUpdatedEvent
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.screen.profile.router.ProfileRouter
import ru.cyvatix.screen.profile.view.header.ProfileHeaderView
import timber.log.Timber

class ProfileHeaderPresenter @Inject constructor(
    private val profileStorage: ProfileStorage,
    private val loginInteractor: LoginInteractor,
    private val profileInteractor: ProfileInteractor,
    private val router: ProfileRouter,
    private val socialNetworksLocator: SocialNetworksLocator
) : BasePresenter<ProfileHeaderView>() {

    private val eventBus: BusProvider = BusProvider.getInstance()

    override fun attachView(view: ProfileHeaderView) {
        super.attachView(view)

        eventBus.register(this)

        setUpView()
        requestProfileIfNeeded()
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        // Unregistering here is required, otherwise the bus would keep calling setUpView on this
        // presenter after its view is detached.
        eventBus.unregister(this)
    }

    fun update() {
        setUpView()
    }

    fun onLoginButtonPressed() {
        router.showLoginFragment()
    }

    fun onLogoutButtonPressed() {
        // This check comes first, so when offline no progress is shown and the router is never
        // told to log out.
        if (!loginInteractor.isInternetAvailable()) {
            view.showNoInternetToast()
            return
        }

        view.showLogoutProgress()
        // The network is read from storage here, before the logout request starts.
        router.logout(getCurrentSocialNetwork())

        loginInteractor.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    router.clearJourneysBackStack()
                    setUpView()
                },
                { e ->
                    Timber.e(e)
                    // The view is also redrawn from storage when logout fails, not only when it
                    // succeeds.
                    setUpView()
                })
            .apply(::manageSubscription)
    }

    fun onEditContactsClicked() {
        router.showContactsEditScreen()
    }

    @Subscribe
    fun onAuthStatusChangedEvent(event: AuthStatusChangedEvent) {
        setUpView()
    }

    @Subscribe
    fun onProfileDataUpdatedEvent(event: ProfileDataUpdatedEvent) {
        setUpView()
    }

    fun getCurrentSocialNetwork(): SocialNetwork {
        return socialNetworksLocator.getNetworkByCode(profileStorage.getSocialNetwork())
    }

    fun requestProfileIfNeeded() {
        // A network update runs only for a logged-in user whose stored profile is empty; in every
        // other case the stored data is shown as is.
        if (profileStorage.isLoggedIn() && isProfileEmpty()) {
            profileInteractor
                .updateProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setUpView() }, Timber::e)
                .apply(::manageSubscription)
        }
    }

    fun setUpView() {
        view.setAuthorized(profileStorage.isLoggedIn(), profileStorage.getSocialNetwork())
        view.setProfile(profileStorage.getProfile(), profileInteractor.isContactInfoFilled())
    }

    fun isProfileEmpty(): Boolean{
        return profileStorage.getProfile().run {
            // Both fields must be null, so a profile with only a name or only a photo does not
            // count as empty.
            name == null && photo == null
        }
    }
}
