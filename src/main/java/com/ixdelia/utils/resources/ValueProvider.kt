/*
 * Abstraction for reading integer, boolean and pixel-size dimension resources by ID without
 * holding Resources.
 */
package com.ixdelia.utils.resources

import androidx.annotation.BoolRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes

interface ValueProvider {
    
    fun getInteger(@IntegerRes integerRes: Int): Int

    fun getBoolean(@BoolRes boolRes: Int): Boolean

    fun getDimensionPixelSize(@DimenRes dimenRes: Int): Int
}
