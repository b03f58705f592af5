/*
 * Wraps a Reason or plain message as a SocialAuthError; NoLogin covers a success result lacking a
 * token.
 */
package com.ixdelia.core.socialauth.facebook

import com.ixdelia.core.socialauth.api.SocialAuthError

class FacebookLoginError(reason: Reason): SocialAuthError(reason) {
	constructor(message: String): this(Reason(message))

	object NoLogin: Reason("No facebook login token present")
}
