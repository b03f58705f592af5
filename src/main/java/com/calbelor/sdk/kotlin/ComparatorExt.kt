package com.calbelor.sdk.kotlin

/**
 * Orders the items this comparator finds equal by the value [selector] gives, greatest first.
 */
inline fun <T> Comparator<T>.thenDescending(crossinline selector: (T) -> Comparable<*>?): Comparator<T> =
    thenByDescending(selector)
