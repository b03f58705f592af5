/*
 * Wraps a Reason whose message becomes the exception's message.
 */
package com.ixdelia.core.socialauth.api

/**
 * Why a social network's sign-in failed.
 */
open class SocialAuthError(val reason: Reason) : Exception(reason.message) {

    constructor(message: String) : this(Reason(message))

    open class Reason(val message: String)

    companion object {
        // One shared instance, so it can be compared by identity.
        @JvmField
        val CANCELLED = SocialAuthError("Login cancelled")
    }
}
