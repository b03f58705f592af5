package ru.cyvatix.screen.profile.router

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.currencies.CurrenciesFragment

/**
 * Opens the profile's parts above the profile.
 */
class ProfileRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun showLoginFragment() {
        appRouter.openOverlay(LoginFragment.create(REFERRING_SCREEN))
    }

    /**
     * Signs out of the social network the user signed in with.
     */
    fun logout(socialNetwork: SocialNetwork) {
        activityProvider.activity?.let { socialNetwork.logout(it) }
    }

    fun showCurrencies() {
        appRouter.openOverlay(CurrenciesFragment())
    }

    fun showAirportsSelector() {
        // opened once the settings screen is in
    }

    fun clearJourneysBackStack() {
        // opened once the journeys screen is in
    }

    fun showContactsEditScreen() {
        // opened once the contacts screen is in
    }

    fun showDocuments() {
        // opened once the documents screen is in
    }

    fun showAutofill() {
        // opened once the autofill screen is in
    }

    fun showSettings() {
        // opened once the settings screen is in
    }

    fun showFaq() {
        // opened once the FAQ screen is in
    }

    fun showSupport() {
        // opened once the support screen is in
    }

    private companion object {
        const val REFERRING_SCREEN = "profile"
    }
}
