/*
 * Implemented by the auth fragment; the auth presenter calls these to list the networks, toggle
 * progress and report a failed sign-in.
 */
package com.calbelor.feature.auth

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.mvp.MvpView

/**
 * The sign-in screen: a button for each social network, a progress while signing in.
 */
interface AuthMvpView : MvpView {
    fun showNetworks(networks: List<SocialNetwork>)
    fun showProgress(visible: Boolean)
    fun showError(message: String)
}
