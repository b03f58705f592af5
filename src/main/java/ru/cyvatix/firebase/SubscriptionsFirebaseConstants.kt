/*
 * Data keys for subscription push payloads, including the per-ticket price key, a cap of five
 * notification items, and a notification group name string.
 */
package ru.cyvatix.firebase

object SubscriptionsFirebaseConstants {
  const val KEY_DIRECTION_ID: String = "direction_subscription_id"
  const val KEY_TICKET_ID: String = "ticket_subscription_id"
  const val KEY_TICKET_PRICES: String = "ticket_subscription_prices"
  const val KEY_UPDATED_AT: String = "updated_at"
  const val KEY_CURRENCY_RATES: String = "currency_rates"

  const val MAX_NOTIFICATION_ITEMS: Int = 5

  const val KEY_TICKET_ONE_PRICE: String = "price"

  const val GROUP_NAME: String = "as_tickets_notifications"
}
