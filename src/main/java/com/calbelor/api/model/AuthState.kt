package com.calbelor.api.model

/**
 * Whether the user is signed in to the hotel account. Only the signed-out state is here yet: the
 * hotel sign-in is not in the build.
 */
sealed class AuthState {

    object Unauthorized : AuthState()
}
