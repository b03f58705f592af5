/*
 * Subscription channel id and name resource; @JvmField exposes the resource as a Java field.
 */
package ru.cyvatix.firebase

import kotlin.jvm.JvmField
import ru.cyvatix.core.R

object SubscriptionChannel {
	const val CHANNEL_ID = "ru.cyvatix.channel.subscriptions"

	@JvmField
	val CHANNEL_NAME_ID = R.string.subscriptions_channel_name
}
