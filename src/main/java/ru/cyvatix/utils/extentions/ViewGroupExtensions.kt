package ru.cyvatix.utils.extentions

import android.view.View
import android.view.ViewGroup

/**
 * The children in their order.
 */
fun ViewGroup.childViews(): List<View> = (0 until childCount).map { getChildAt(it) }
