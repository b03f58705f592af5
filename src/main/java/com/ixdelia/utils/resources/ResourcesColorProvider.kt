/*
 * Resolves color IDs via ResourcesCompat using the injected Resources.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

class ResourcesColorProvider(private val resources: Resources) : ColorProvider {

    override fun getColor(@ColorRes colorRes: Int): Int {
        // The null theme means colors are resolved without any theme.
        return ResourcesCompat.getColor(resources, colorRes, null)
    }
}
