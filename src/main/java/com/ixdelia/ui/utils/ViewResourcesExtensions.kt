/*
 * Formats the string resource with the view's context and the given arguments.
 */
package com.ixdelia.ui.utils

import android.view.View
import androidx.annotation.StringRes

fun View.getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
