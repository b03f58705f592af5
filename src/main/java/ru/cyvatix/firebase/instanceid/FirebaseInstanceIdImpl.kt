/*
 * Reads the device token from the FirebaseInstanceId singleton, which yields null until a token is
 * generated.
 */
package ru.cyvatix.firebase.instanceid

import com.google.firebase.iid.FirebaseInstanceId

class FirebaseInstanceIdImpl : FirebaseInstanceIdInterface {

    override fun token(): String? {
        val instance = FirebaseInstanceId.getInstance()
        return instance.token
    }
}
