/*
 * Declares login in two steps: requestLogin starts it from an Activity, then getLoginResult takes
 * the activity result and reports a LoginResult.
 */
package com.ixdelia.core.socialauth.api

import android.app.Activity
import android.content.Intent

interface SocialNetwork {
	val code: String
	fun getLoginResult(requestCode: Int, resultCode: Int, data: Intent?, onLoginResult: (LoginResult) -> Unit)
	fun logout(activity: Activity)
	fun requestLogin(activity: Activity)

	sealed class LoginResult {
		data class Success(val token: SocialToken) : LoginResult()
		data class Error(val error: SocialAuthError) : LoginResult()
	}
}
