/*
 * Maps any failure to one of two strings: an IOException, subclasses such as timeouts included,
 * gives the no-internet text, and every other throwable gives the unknown-error text.
 */
package ru.cyvatix.network

import android.content.res.Resources
import java.io.IOException
import ru.cyvatix.base.R

/**
 * Turns a failed request into the text shown to the user.
 */
class NetworkErrorStringComposer(private val resources: Resources) {

    fun compose(error: Throwable): String =
        if (error is IOException) {
            resources.getString(R.string.network_error_no_internet)
        } else {
            resources.getString(R.string.network_error_unknown)
        }
}
