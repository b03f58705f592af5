/*
 * Builds Android notification channels for the subscription, discovery and general categories from
 * each category's fixed id and a string resource resolved through the context. The three named
 * helpers only pick that id and resource pair and delegate to createNotificationChannel.
 */
package ru.cyvatix.firebase

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes

/**
 * Lint's API check is silenced for the whole object, so callers must make sure they are on API 26
 * or later themselves.
 */
@SuppressLint("NewApi")
object AsNotificationChannel {

  @RequiresApi(Build.VERSION_CODES.O)
  fun createSubscriptionNotificationChannel(context: Context): NotificationChannel =
    createNotificationChannel(
      context = context,
      channelNameId = SubscriptionChannel.CHANNEL_NAME_ID,
      channelId = SubscriptionChannel.CHANNEL_ID
    )

  @RequiresApi(Build.VERSION_CODES.O)
  fun createDiscoverNotificationChannel(context: Context): NotificationChannel =
    createNotificationChannel(
      context = context,
      channelNameId = DiscoveryChannel.CHANNEL_NAME_ID,
      channelId = DiscoveryChannel.CHANNEL_ID
    )

  @RequiresApi(Build.VERSION_CODES.O)
  fun createGeneralNotificationChannel(context: Context): NotificationChannel =
    createNotificationChannel(
      context = context,
      channelNameId = GeneralChannel.CHANNEL_NAME_ID,
      channelId = GeneralChannel.CHANNEL_ID
    )

  @RequiresApi(Build.VERSION_CODES.O)
  fun createNotificationChannel(
    context: Context,
    @StringRes channelNameId: Int,
    channelId: String
  ): NotificationChannel {
    // Returns the channel at default importance without registering it with NotificationManager.
    return NotificationChannel(
      channelId,
      context.getString(channelNameId),
      NotificationManager.IMPORTANCE_DEFAULT
    )
  }
}
