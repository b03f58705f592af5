package ru.cyvatix.firebase

import javax.inject.Inject
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface

/**
 * The app's Firebase push registration.
 */
class FirebaseRepository @Inject constructor(private val firebaseInstanceId: FirebaseInstanceIdInterface) {

    /**
     * The push id Firebase gave this install; empty before it has one.
     */
    fun getSavedPushId(): String = firebaseInstanceId.token() ?: ""
}
