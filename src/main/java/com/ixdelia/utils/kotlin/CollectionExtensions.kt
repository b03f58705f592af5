package com.ixdelia.utils.kotlin

fun <T> Collection<T>?.isNotNullNorEmpty(): Boolean = this != null && isNotEmpty()
