/*
 * Opens LoginFragment as an overlay through the AppRouter, passing a constant that names this
 * dialog as the screen the user came from. The activity provider is only handed to the base
 * router.
 */
package ru.cyvatix.ui.dialogs.loginstub

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import javax.inject.Inject

/**
 * Where the login-stub dialog leads: the sign-in screen over the activity it is shown in.
 */
class LoginStubDialogRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun openLogin() {
        appRouter.openOverlay(LoginFragment.create(REFERRING_SCREEN))
    }

    private companion object {
        /**
         * This value is the same as LoginStubDialog.TAG but is a separate constant, so changing
         * one does not change the other.
         */
        const val REFERRING_SCREEN = "login_stub"
    }
}
