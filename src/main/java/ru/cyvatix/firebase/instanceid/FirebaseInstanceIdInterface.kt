/*
 * A nullable push token source, implemented by a Firebase reader and a stub.
 */
package ru.cyvatix.firebase.instanceid

interface FirebaseInstanceIdInterface {
  fun token(): String?
}
