/*
 * Fixed channel id and display-name resource for the discovery channel.
 */
package ru.cyvatix.firebase

import ru.cyvatix.core.R

object DiscoveryChannel {
  const val CHANNEL_ID = "ru.cyvatix.channel.discovery"

  val CHANNEL_NAME_ID = R.string.discovery_channel_name
}
