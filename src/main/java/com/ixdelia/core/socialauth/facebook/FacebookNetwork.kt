/*
 * Adapts Facebook SDK login to SocialNetwork, turning SDK callbacks into SocialNetwork.LoginResult
 * values. requestLogin registers this object with its CallbackManager, logs out, then starts a
 * read-permission login. The activity result must then reach getLoginResult, which stores the
 * handler and forwards to the CallbackManager, so onSuccess, onCancel or onError report to it.
 */
package com.ixdelia.core.socialauth.facebook

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken

class FacebookNetwork(private val permissions: List<String>): SocialNetwork, FacebookCallback<LoginResult> {
	companion object {
		const val CODE = "facebook"
	}

	override val code = CODE

	private val callbackManager = CallbackManager.Factory.create()
	/**
	 * Starts as a no-op, so callbacks arriving before getLoginResult sets a handler go nowhere.
	 */
	private var onLoginResult: (SocialNetwork.LoginResult) -> Unit = {}

	override fun requestLogin(activity: Activity) {
		LoginManager.getInstance().apply {
			registerCallback(callbackManager, this@FacebookNetwork)
			logOut()
			logInWithReadPermissions(activity, permissions)
		}
	}

	override fun logout(activity: Activity) {
		LoginManager.getInstance().logOut()
	}

	override fun getLoginResult(requestCode: Int, resultCode: Int, data: Intent?, onLoginResult: (SocialNetwork.LoginResult) -> Unit) {
		// Stored first so the callbacks fired by onActivityResult report to this handler.
		this.onLoginResult = onLoginResult
		callbackManager.onActivityResult(requestCode, resultCode, data)
	}

	override fun onCancel() {
		onLoginResult(SocialNetwork.LoginResult.Error(SocialAuthError.CANCELLED))
	}

	override fun onSuccess(result: LoginResult?) {
		val profile = Profile.getCurrentProfile()
		val accessToken = result?.accessToken
		if (accessToken != null) {
			val token = createSocialToken(accessToken, profile)
			onLoginResult(SocialNetwork.LoginResult.Success(token))
		} else {
			onLoginResult(SocialNetwork.LoginResult.Error(FacebookLoginError(FacebookLoginError.NoLogin)))
		}
	}

	override fun onError(error: FacebookException?) {
		val message = error?.message ?: ""
		// A null error or empty message is reported as a cancellation, not an error.
		val error = if (message.isNotEmpty()) SocialAuthError(message) else SocialAuthError.CANCELLED
		onLoginResult(SocialNetwork.LoginResult.Error(error))
	}

	/**
	 * Secret, email and openid keep their empty defaults; a null profile gives an empty userName.
	 */
	private fun createSocialToken(accessToken: AccessToken, profile: Profile?): SocialToken {
		return SocialToken(
				token = accessToken.token,
				networkCode = CODE,
				userId = accessToken.userId,
				userName = profile?.name ?: ""
		)
	}
}
