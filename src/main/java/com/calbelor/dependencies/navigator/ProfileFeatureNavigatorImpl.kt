/*
 * Routes the profile's requests to open screens through the router from the application API, which
 * is read again on each call rather than stored.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.app.ApplicationApi
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.feature.auth.AuthFragment
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.dialog.RateUsDialogFragment
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Opens the screens the profile asks for over the app's router. The social network's own sign-out,
 * the developer screen and the search restart are not built yet.
 */
class ProfileFeatureNavigatorImpl @Inject constructor(
    private val applicationApi: ApplicationApi
) : ProfileFeatureExternalNavigator {

    override fun restartSearch() {
    }

    override fun openLoginScreen(processor: AuthProcessor) {
        // The processor passes to the auth screen, which runs it with the JWT once sign-in
        // succeeds.
        applicationApi.appRouter().openOverlay(AuthFragment.create(processor))
    }

    override fun requestLogout(networkCode: String): Completable = Completable.complete()

    override fun openRateUsDialog(config: RateUsConfig) {
        // The dialog is shown only when the router has a current screen attached to an activity;
        // with no screen or no activity, the call does nothing.
        applicationApi.appRouter().currentScreen()?.activity?.let { RateUsDialogFragment.show(it, config) }
    }

    override fun openDeveloperScreen() {
    }
}
