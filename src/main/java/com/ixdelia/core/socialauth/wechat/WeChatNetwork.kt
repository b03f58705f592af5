/*
 * Gives ClientSocialNetwork this network's CODE; all sign-in logic lives there.
 */
package com.ixdelia.core.socialauth.wechat

import com.ixdelia.core.socialauth.api.ClientSocialNetwork
import com.ixdelia.core.socialauth.api.SocialAuthClient

/**
 * Sign-in with WeChat through its SDK's client.
 */
class WeChatNetwork(client: SocialAuthClient) : ClientSocialNetwork(CODE, client) {
	companion object {
		/**
		 * Copied into each SocialToken's networkCode.
		 */
		const val CODE = "wechat"
	}
}
