/*
 * Holds one subscription push's ids and type, with title and text left mutable.
 */
package ru.cyvatix.firebase.objects

class SubscriptionNotificationBody(
  notificationId: Int,
  val type: String,
  val serverPushId: String,
  val directionId: String,
  val ticketId: String?,
  var title: String?,
  var text: String?
)
