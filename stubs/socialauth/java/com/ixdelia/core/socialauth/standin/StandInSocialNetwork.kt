// Stand-in for a social network's sign-in (its SDK and sign-in service can't be had or run here):
// the sign-in always succeeds at once and hands back a token for the network, "standin-<code>",
// which the stand-in server (stubs/server, Auth) accepts. Sign-out does nothing on the network's
// side.
package com.ixdelia.core.socialauth.standin

import android.app.Activity
import android.content.Intent
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken

class StandInSocialNetwork(override val code: String) : SocialNetwork {

    override fun requestLogin(activity: Activity) = Unit

    override fun getLoginResult(requestCode: Int, resultCode: Int, data: Intent?, onLoginResult: (SocialNetwork.LoginResult) -> Unit) {
        onLoginResult(SocialNetwork.LoginResult.Success(SocialToken(token = "standin-$code", networkCode = code)))
    }

    override fun logout(activity: Activity) = Unit
}
