/*
 * Exposes the provider's current activity, which may be null, for the social-network sign-in;
 * navigation comes from BaseActivityRouter.
 */
package ru.cyvatix.screen.auth

import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

/**
 * The sign-in screen's way out, and the activity that the networks sign in over.
 */
class LoginRouter(activityProvider: BaseActivityProvider) : BaseActivityRouter(activityProvider) {

    val activity get() = activityProvider.activity
}
