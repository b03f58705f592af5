package com.calbelor.api.model

/**
 * Where the user's GDPR data request stands. Only the state before any request is here yet: the
 * hotel account is not in the build.
 */
sealed class GdprState {

    object Initial : GdprState()
}
