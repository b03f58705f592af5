/*
 * Lets the user edit the profile's e-mail: onCreate injects the storage and repository,
 * onViewCreated fills the field from the stored profile, and the save button sends the trimmed
 * text to the server. The device copy is updated only after the server accepts it; other screens
 * are then told through the bus and the screen closes. One request at a time is held in
 * disposable, and a new save or the end of the view cancels it.
 */
package ru.cyvatix.screen.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.otto_events.profile.ProfileDataUpdatedEvent
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.contacts.di.DaggerContactsComponent
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.ui.fragment.BaseFragment
import timber.log.Timber

/**
 * The signed-in user's contact e-mail: shown as the profile keeps it, saved to the profile on the
 * server and then on the device.
 */
class ContactsFragment : BaseFragment() {

    @Inject
    lateinit var profileStorage: ProfileStorage

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    /**
     * The running save request, if any; null before the first save.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run here, before onViewCreated reads profileStorage.
        DaggerContactsComponent.builder()
            .appComponent(AppComponent.get())
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.contacts_title)
        val email = view.findViewById<EditText>(R.id.contactsEmail)
        // Only on a first creation: after recreation the EditText restores what the user had
        // typed, which the stored value would overwrite.
        if (savedInstanceState == null) {
            email.setText(profileStorage.profile.email)
        }
        view.findViewById<View>(R.id.contactsSave).setOnClickListener { save(email.text.toString().trim()) }
    }

    override fun onDestroyView() {
        // Stops a pending save so its success handler doesn't touch a fragment that has no view.
        disposable?.dispose()
        super.onDestroyView()
    }

    private fun save(email: String) {
        // A second tap cancels the earlier request instead of running two at once.
        disposable?.dispose()
        // Success runs on the main thread; a failed request is only logged and leaves the screen
        // open with the typed text.
        disposable = profileRepository.updateEmail(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                profileStorage.saveProfile(profileStorage.profile.copy(email = email))
                BusProvider.getInstance().post(ProfileDataUpdatedEvent())
                activity?.onBackPressed()
            }, Timber::e)
    }

    companion object {
        fun newInstance(): ContactsFragment = ContactsFragment()
    }
}
