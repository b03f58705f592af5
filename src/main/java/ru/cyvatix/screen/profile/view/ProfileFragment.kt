/*
 * Hosts the profile list. onCreate makes sure Fresco is ready, creates the profile component in
 * ProfileComponentHolder and takes the presenter and router from it. onDestroy tears the component
 * down again, so the holder's component spans from onCreate to onDestroy. onViewCreated wires each
 * row to a router call. updateCurrentScreen refreshes the header and the bookings row label each
 * time the screen becomes current.
 */
package ru.cyvatix.screen.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import ru.cyvatix.base.R
import ru.cyvatix.screen.profile.dependency.ProfileComponentHolder
import ru.cyvatix.screen.profile.presenter.ProfilePresenter
import ru.cyvatix.screen.profile.router.ProfileRouter
import ru.cyvatix.screen.profile.router.ProfileScreenRouter
import ru.cyvatix.screen.profile.view.header.ProfileHeader
import ru.cyvatix.ui.fragment.BaseMvpFragment

/**
 * The profile: the header with the user (or the sign-in button) and a row for each of the
 * profile's parts.
 */
class ProfileFragment : BaseMvpFragment<ProfileView, ProfilePresenter>(), ProfileView, ProfileScreenRouter {

    /**
     * Taken from the component in onCreate; it is a separate instance from the router the
     * presenter holds.
     */
    private lateinit var router: ProfileRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The header's avatar is a Fresco view.
        if (!Fresco.hasBeenInitialized()) {
            // Given the application context, which outlives this fragment and its activity.
            Fresco.initialize(requireContext().applicationContext)
        }
        // The header takes the component from the holder when it is inflated.
        ProfileComponentHolder.createComponent(appComponent(), this)
        // checkNotNull throws IllegalStateException if the holder still has no component after
        // createComponent.
        val component = checkNotNull(ProfileComponentHolder.profileComponent)
        presenter = component.profilePresenter
        router = component.profileRouter
    }

    /**
     * Hands back the presenter taken from the component in onCreate rather than building one.
     */
    override fun createPresenter(): ProfilePresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.profile_title)
        view.findViewById<View>(R.id.rowBookings).setOnClickListener {
            // Sign-in state is read at every tap, so signing in while the screen is open changes
            // where the next tap goes; a guest goes to the router's showLoginStub.
            if (appComponent().profileStorage().isLoggedIn) router.showBookings() else router.showLoginStub()
        }
        view.findViewById<View>(R.id.rowCurrency).setOnClickListener { router.showCurrencies() }
        view.findViewById<View>(R.id.rowDocuments).setOnClickListener { router.showDocuments() }
        view.findViewById<View>(R.id.rowAutofill).setOnClickListener { router.showAutofill() }
        view.findViewById<View>(R.id.rowSettings).setOnClickListener { router.showSettings() }
        view.findViewById<View>(R.id.rowFaq).setOnClickListener { router.showFaq() }
        view.findViewById<View>(R.id.rowSupport).setOnClickListener { router.showSupport() }
        view.findViewById<View>(R.id.rowContacts).setOnClickListener { router.showContactsEditScreen() }
    }

    /**
     * The bookings row is marked while there are probable bookings not yet shown; a guest who taps
     * it is asked to sign in.
     */
    override fun updateCurrentScreen(backButtonEnabled: Boolean) {
        // Does nothing when the view is gone or the header has no presenter.
        view?.findViewById<ProfileHeader>(R.id.profileHeader)?.presenter?.update()
        // The label is chosen at each call from whether probableBookingsRepository has bookings to
        // show.
        view?.findViewById<TextView>(R.id.rowBookings)?.let { row ->
            row.setText(
                if (appComponent().probableBookingsRepository().hasBookingsToShow()) R.string.profile_bookings_new
                else R.string.profile_bookings
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the holder's component after super, matching its creation in onCreate.
        ProfileComponentHolder.destroyComponent()
    }
}
