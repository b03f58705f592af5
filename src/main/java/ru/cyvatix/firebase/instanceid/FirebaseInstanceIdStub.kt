/*
 * Token source that always returns null, so no token is ever reported.
 */
package ru.cyvatix.firebase.instanceid

class FirebaseInstanceIdStub : FirebaseInstanceIdInterface {

    override fun token(): String? {
        return null
    }
}
