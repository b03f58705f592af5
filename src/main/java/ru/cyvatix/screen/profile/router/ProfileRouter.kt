/*
 * Routes from the profile to its sub-screens through AppRouter: sign-in and currencies open as
 * overlays, and the rest open as regular screens. Support goes through SupportRouter. Sign-out
 * needs the current activity from the activity provider inherited from BaseActivityRouter. The
 * router keeps no state of its own.
 */
package ru.cyvatix.screen.profile.router

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.autofill.AutofillFragment
import ru.cyvatix.screen.bookings.BookingsFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.contacts.ContactsFragment
import ru.cyvatix.screen.currencies.CurrenciesFragment
import ru.cyvatix.screen.documents.view.DocumentsFragment
import ru.cyvatix.screen.faq.FaqFragment
import ru.cyvatix.screen.profile.support.SupportRouter
import ru.cyvatix.screen.settings.SettingsFragment

/**
 * Opens the profile's parts above the profile.
 */
class ProfileRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val supportRouter: SupportRouter
) : BaseActivityRouter(activityProvider) {

    fun showLoginFragment() {
        // The login screen receives "profile" as its referring screen.
        appRouter.openOverlay(LoginFragment.create(REFERRING_SCREEN))
    }

    /**
     * Signs out of the social network the user signed in with.
     */
    fun logout(socialNetwork: SocialNetwork) {
        // Without an attached activity nothing happens, and the social network stays signed in.
        activityProvider.activity?.let { socialNetwork.logout(it) }
    }

    fun showCurrencies() {
        appRouter.openOverlay(CurrenciesFragment())
    }

    fun showAirportsSelector() {
        // no row of the profile asks for it yet
    }

    fun clearJourneysBackStack() {
        // cleared once the journeys screen is in
    }

    fun showContactsEditScreen() {
        // Contacts, bookings, documents, autofill, settings and FAQ each open as a new instance on
        // every call.
        appRouter.openScreen(ContactsFragment.newInstance())
    }

    fun showBookings() {
        appRouter.openScreen(BookingsFragment.newInstance())
    }

    fun showDocuments() {
        appRouter.openScreen(DocumentsFragment.newInstance())
    }

    fun showAutofill() {
        appRouter.openScreen(AutofillFragment.newInstance())
    }

    fun showSettings() {
        appRouter.openScreen(SettingsFragment.newInstance())
    }

    fun showFaq() {
        appRouter.openScreen(FaqFragment.newInstance())
    }

    fun showSupport() {
        // Support opens through a mail intent rather than a screen, so AppRouter is not used here.
        supportRouter.openSupport()
    }

    private companion object {
        const val REFERRING_SCREEN = "profile"
    }
}
