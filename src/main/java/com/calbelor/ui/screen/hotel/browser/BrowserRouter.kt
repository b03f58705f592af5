/*
 * Opens where the browser screen leads: an outside app for a link, the help bottom sheet and the
 * external browser prompt; it also closes the sheet. Screens are reached through the app router's
 * current screen, and sub-components come from the browser component.
 */
package com.calbelor.ui.screen.hotel.browser

import android.content.Intent
import android.net.Uri
import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpFragment
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserDialog
import com.ixdelia.navigation.AppRouter
import javax.inject.Inject
import javax.inject.Provider

/**
 * Held as a Provider because the component also creates this router; get returns that same
 * component every time.
 */
@ScreenScope
class BrowserRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val browserComponent: Provider<BrowserComponent>
) {

    fun openExternalBrowser(link: String) {
        // Does nothing when there is no current screen.
        appRouter.currentScreen()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /**
     * The help choices open in the modal bottom sheet over the browser.
     */
    fun openBrowserHelp() {
        // Each call builds a new help sub-component.
        appRouter.openModalBottomSheet(BrowserHelpFragment.create(browserComponent.get().browserHelpComponent()), null)
    }

    /**
     * The prompt is a dialog over the browser screen.
     */
    fun openExternalBrowserPrompt() {
        // Without a current screen there is no fragment manager to show the dialog on, so nothing
        // opens.
        val screen = appRouter.currentScreen() ?: return
        ExternalBrowserDialog.create(browserComponent.get().externalBrowserComponent())
            .show(screen.childFragmentManager, ExternalBrowserDialog.TAG)
    }

    fun closeModalBottomSheet() {
        appRouter.closeModalBottomSheet()
    }
}
