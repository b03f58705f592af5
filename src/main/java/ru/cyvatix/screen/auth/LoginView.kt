/*
 * The calls LoginPresenter makes on the sign-in screen: network buttons, a progress indicator and
 * an error message.
 */
package ru.cyvatix.screen.auth

import com.hannesdorfmann.mosby.mvp.MvpView
import com.ixdelia.core.socialauth.api.SocialNetwork

interface LoginView : MvpView {

    fun showNetworks(networks: List<SocialNetwork>)

    fun showProgress(visible: Boolean)

    fun showError(message: String)
}
