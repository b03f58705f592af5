// Stand-in for a social network's sign-in SDK in the hotel part (the SDKs and their sign-in
// services can't be had or run here): login succeeds at once and hands back the token
// "standin-<code>", which the stand-in server (stubs/server, HotelAuth) accepts. Logout does
// nothing on the network's side.
package com.ixdelia.core.socialauth.standin

import android.app.Activity
import android.content.Intent
import com.ixdelia.core.socialauth.api.SocialAuthClient

class StandInSocialAuthClient(override val networkCode: String) : SocialAuthClient {

    override fun login(activity: Activity, callback: (SocialAuthClient.LoginResult) -> Unit) {
        callback(SocialAuthClient.LoginResult.Success(SocialAuthClient.SocialToken("standin-$networkCode", null, networkCode)))
    }

    override fun logout(activity: Activity) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
}
