/*
 * Resolves plain and plural string resources from the injected Resources, spreading format
 * arguments into the platform formatters.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources
import androidx.annotation.PluralsRes

class ResourcesStringProvider(private val resources: Resources) : StringProvider {

    override fun getString(stringRes: Int, vararg formatArgs: Any): String {
        return resources.getString(stringRes, *formatArgs)
    }

    override fun getQuantityString(@PluralsRes pluralsRes: Int,
                                   quantity: Int,
                                   vararg formatArgs: Any): String {
        // The quantity picks the plural form by the locale's rules; to print it, pass it in
        // formatArgs too.
        return resources.getQuantityString(pluralsRes, quantity, *formatArgs)
    }
}
