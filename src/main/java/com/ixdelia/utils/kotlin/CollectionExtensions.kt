package com.ixdelia.utils.kotlin

fun <T> Collection<T>?.isNotNullNorEmpty(): Boolean = this != null && isNotEmpty()

/**
 * Adds [element] unless it is null.
 */
fun <T> MutableCollection<in T>.addNotNull(element: T?) {
    if (element != null) add(element)
}
