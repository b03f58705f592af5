/*
 * Gives ClientSocialNetwork this network's CODE; all sign-in logic lives there.
 */
package com.ixdelia.core.socialauth.google

import com.ixdelia.core.socialauth.api.ClientSocialNetwork
import com.ixdelia.core.socialauth.api.SocialAuthClient

/**
 * Sign-in with Google through its SDK's client.
 */
class GoogleNetwork(client: SocialAuthClient) : ClientSocialNetwork(CODE, client) {
	companion object {
		/**
		 * Becomes networkCode on each SocialToken.
		 */
		const val CODE = "google"
	}
}
