package com.ixdelia.utils.resources

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Callers get formatted strings without holding Resources.
 */
interface StringProvider {

    fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String

    /**
     * Quantity only picks the plural form; pass it in formatArgs too if the text shows it.
     */
    fun getQuantityString(@PluralsRes pluralsRes: Int, quantity: Int, vararg formatArgs: Any): String
}
