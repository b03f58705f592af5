/*
 * Passes this network's CODE to ClientSocialNetwork, which does the sign-in work.
 */
package com.ixdelia.core.socialauth.line

import com.ixdelia.core.socialauth.api.ClientSocialNetwork
import com.ixdelia.core.socialauth.api.SocialAuthClient

/**
 * Sign-in with LINE through its SDK's client.
 */
class LineNetwork(client: SocialAuthClient) : ClientSocialNetwork(CODE, client) {
	companion object {
		/**
		 * Becomes networkCode on each SocialToken.
		 */
		const val CODE = "line"
	}
}
