/*
 * Turns the about screen's view actions into navigation. Once attached, it follows the view's
 * action stream until detach and logs stream errors as warnings. Each license click opens the
 * license screen as an overlay.
 */
package com.calbelor.feature.profile.aboutus

import com.calbelor.feature.profile.aboutus.AboutUsMvpView.ViewAction
import com.calbelor.feature.profile.license.LicenseFragment
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import timber.log.Timber
import javax.inject.Inject

class AboutUsPresenter @Inject constructor(
    private val appRouter: AppRouter
) : BasePresenter<AboutUsMvpView>() {

    override fun attachView(view: AboutUsMvpView) {
        super.attachView(view)
        subscribeUntilDetach(view.observeViewActions(), ::handleViewAction, Timber::w)
    }

    private fun handleViewAction(viewAction: ViewAction) = when (viewAction) {
        is ViewAction.LicenseClicked -> handleLicenseClicked()
    }

    private fun handleLicenseClicked() {
        appRouter.openOverlay(LicenseFragment())
    }
}
