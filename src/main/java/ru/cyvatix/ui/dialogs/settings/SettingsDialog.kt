/*
 * The dialog injects its router in onCreate from a new component built from the app component and
 * a FragmentModule wrapping this fragment. It inflates its own layout and wires two buttons.
 * "Open" asks the router to show the app's system settings page and then closes the dialog.
 * "Cancel" only closes it and reports nothing back.
 */
package ru.cyvatix.ui.dialogs.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.settings.di.DaggerSettingsDialogComponent

/**
 * Asks the user to allow the app what it was denied, in the system settings; "open" leads there.
 * Shown with `SettingsDialog().show(fragmentManager, tag)`.
 */
class SettingsDialog : DialogFragment() {

    @Inject
    lateinit var router: SettingsDialogRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerSettingsDialogComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.settingsDialogOpen).setOnClickListener {
            router.openAppSettings()
            // The dialog closes even when the router found no activity and opened nothing.
            dismiss()
        }
        view.findViewById<View>(R.id.settingsDialogCancel).setOnClickListener { dismiss() }
    }
}
