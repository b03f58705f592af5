/*
 * Gives ClientSocialNetwork this network's CODE; all sign-in logic lives there.
 */
package com.ixdelia.core.socialauth.mailru

import com.ixdelia.core.socialauth.api.ClientSocialNetwork
import com.ixdelia.core.socialauth.api.SocialAuthClient

/**
 * Sign-in with Mail.ru through its SDK's client.
 */
class MailRuNetwork(client: SocialAuthClient) : ClientSocialNetwork(CODE, client) {
	companion object {
		/**
		 * Copied into each SocialToken's networkCode.
		 */
		const val CODE = "mail_ru"
	}
}
