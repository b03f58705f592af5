/*
 * Declares a login client for one network, where login reports a LoginResult through a callback
 * and activity results are passed in through onActivityResult.
 */
package com.ixdelia.core.socialauth.api

import android.app.Activity
import android.content.Intent

interface SocialAuthClient {

	val networkCode: String

	fun login(activity: Activity, callback: (LoginResult) -> Unit)

	fun logout(activity: Activity)

	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

	sealed class LoginResult {
		data class Success(val token: SocialToken) : LoginResult()
		data class Failure(val error: SocialAuthError) : LoginResult()
	}

	data class SocialToken(
		val token: String,
		val secret: String?,
		val networkCode: String
	)
}
