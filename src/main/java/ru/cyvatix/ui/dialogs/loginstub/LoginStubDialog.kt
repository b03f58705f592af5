/*
 * The dialog injects its router in onCreate by building a component from the app component and a
 * FragmentModule wrapping this fragment. It then inflates its layout and wires two buttons. "Sign
 * in" asks the router to open the login overlay and then closes the dialog. "Cancel" only closes
 * it.
 */
package ru.cyvatix.ui.dialogs.loginstub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.loginstub.di.DaggerLoginStubDialogComponent

/**
 * Stands in for what a guest asked for that needs an account: it asks the guest to sign in, and
 * "sign in" opens the sign-in screen. Shown with `LoginStubDialog().show(fragmentManager, tag)`.
 */
class LoginStubDialog : DialogFragment() {

    @Inject
    lateinit var router: LoginStubDialogRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerLoginStubDialogComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_login_stub, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.loginStubSignIn).setOnClickListener {
            // The login overlay is requested first and the dialog closes afterwards, whatever the
            // router did.
            router.openLogin()
            dismiss()
        }
        // Cancel only closes the dialog. No result or callback is reported to the screen that
        // showed it.
        view.findViewById<View>(R.id.loginStubCancel).setOnClickListener { dismiss() }
    }

    companion object {
        const val TAG = "login_stub"
    }
}
