/*
 * String keys for push message data, plus two distinct negative constants named as summary push
 * ids.
 */
package ru.cyvatix.firebase

object FirebaseConstants {

  const val KEY_HEADER = "header"
  const val KEY_MESSAGE = "message"
  const val KEY_TYPE = "type"
  const val KEY_DEVICE_ID = "address"
  const val KEY_PUSH_ID = "id"

  const val DISCOVERY_SUMMARY_PUSH_ID = -555

  const val SUBSCRIPTIONS_SUMMARY_PUSH_ID = -666
}
