/*
 * Reads integer, boolean and dimension resources from the injected Resources to serve
 * ValueProvider.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources
import androidx.annotation.BoolRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes

class ResourcesValueProvider(private val resources: Resources) : ValueProvider {

    override fun getInteger(@IntegerRes integerRes: Int): Int {
        return resources.getInteger(integerRes)
    }

    override fun getBoolean(@BoolRes boolRes: Int): Boolean {
        return resources.getBoolean(boolRes)
    }

    override fun getDimensionPixelSize(@DimenRes dimenRes: Int): Int {
        // Converts the dimension to pixels for the current display, rounding, and a nonzero value
        // gives at least one pixel.
        return resources.getDimensionPixelSize(dimenRes)
    }
}
