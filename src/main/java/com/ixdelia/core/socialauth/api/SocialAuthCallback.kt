/*
 * Receives login, logout and error outcomes, each tagged with the social network involved.
 */
package com.ixdelia.core.socialauth.api

interface SocialAuthCallback {

	fun onLoginSuccess(socialNetwork: SocialNetwork, account: SocialToken)

	fun onLogoutSuccess(socialNetwork: SocialNetwork)

	fun onAuthError(socialNetwork: SocialNetwork, error: SocialAuthError)
}
