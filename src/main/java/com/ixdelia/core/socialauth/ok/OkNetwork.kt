/*
 * Passes CODE to ClientSocialNetwork, which does the whole sign-in.
 */
package com.ixdelia.core.socialauth.ok

import com.ixdelia.core.socialauth.api.ClientSocialNetwork
import com.ixdelia.core.socialauth.api.SocialAuthClient

/**
 * Sign-in with OK through its SDK's client.
 */
class OkNetwork(client: SocialAuthClient) : ClientSocialNetwork(CODE, client) {
	companion object {
		/**
		 * Becomes networkCode on each SocialToken.
		 */
		const val CODE = "ok"
	}
}
