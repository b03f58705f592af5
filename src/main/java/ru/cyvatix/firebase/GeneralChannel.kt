/*
 * Fixed channel id and display-name resource for the general channel.
 */
package ru.cyvatix.firebase

import ru.cyvatix.core.R

object GeneralChannel {
	const val CHANNEL_ID = "ru.cyvatix.channel.general"

	val CHANNEL_NAME_ID = R.string.general_channel_name
}
