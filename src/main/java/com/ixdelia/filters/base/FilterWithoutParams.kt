package com.ixdelia.filters.base

// A filter whose only parameter is an on/off flag.
abstract class FilterWithoutParams<T> : FilterWithParams<T, Boolean>() {

    init {
        // Starts disabled, so params is false rather than null.
        setInitialParams(false)
    }

    override var isEnabled: Boolean
        get() = super.isEnabled
        set(value) {
            params = value
        }

    fun toggle() {
        // If params is still null, it stays null and toggle does nothing.
        params = params?.not()
    }
}
