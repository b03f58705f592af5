/*
 * Bridges a SocialAuthClient callback to SocialNetwork. requestLogin clears the old result and
 * starts the client, the callback stores the new result, and getLoginResult delivers it once, with
 * a missing secret turned into "".
 */
package com.ixdelia.core.socialauth.api

import android.app.Activity
import android.content.Intent

/**
 * Sign-in with a network through its SDK's client. The client's result is kept until the caller
 * asks for it through getLoginResult.
 */
open class ClientSocialNetwork(override val code: String, private val client: SocialAuthClient) : SocialNetwork {

	private var loginResult: SocialAuthClient.LoginResult? = null

	override fun requestLogin(activity: Activity) {
		loginResult = null
		client.login(activity) { loginResult = it }
	}

	override fun logout(activity: Activity) {
		client.logout(activity)
	}

	override fun getLoginResult(requestCode: Int, resultCode: Int, data: Intent?, onLoginResult: (SocialNetwork.LoginResult) -> Unit) {
		// Runs before loginResult is read, so a result the client reports while handling this call
		// is delivered now.
		client.onActivityResult(requestCode, resultCode, data)
		// With no stored result, the method returns without calling onLoginResult.
		when (val result = loginResult ?: return) {
			is SocialAuthClient.LoginResult.Success -> onLoginResult(SocialNetwork.LoginResult.Success(
				SocialToken(token = result.token.token, networkCode = code, secret = result.token.secret ?: "")
			))
			is SocialAuthClient.LoginResult.Failure -> onLoginResult(SocialNetwork.LoginResult.Error(result.error))
		}
		loginResult = null
	}
}
