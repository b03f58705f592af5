package ru.cyvatix.repositories.subscriptions

import io.reactivex.Completable
import ru.cyvatix.repositories.profile.ProfileStorage
import timber.log.Timber

/**
 * The user's price subscriptions. Only what the settings need is here: the subscriptions server
 * (SubscriptionsService) is not in the build yet, so the settings are not sent anywhere.
 */
class CommonSubscriptionsRepository(private val profileStorage: ProfileStorage) {

    /**
     * Subscriptions are kept for signed-in users only.
     */
    fun haveAccessToSubscriptions(): Boolean = profileStorage.isLoggedIn

    fun updateSubscriptionSettings(pushId: String): Completable = Completable.fromAction {
        Timber.d("Subscription settings for push id %s", pushId)
    }
}
