package com.calbelor.api.model.mapper

// Empty collections are replaced by the shared empty instance.
fun <T> List<T>.optimizeForEmpty(): List<T> {
    // Non-empty lists are returned as the same instance, without copying.
    return if (isEmpty()) emptyList() else this
}

/**
 * Map counterpart of the list version, with the same rule.
 */
fun <K, V> Map<K, V>.optimizeForEmpty(): Map<K, V> {
    return if (isEmpty()) emptyMap() else this
}
