package io.pritavia.typedvalue

import io.reactivex.Observable

/**
 * One value of type T stored under key in delegate; subclasses map it to the delegate's types.
 */
abstract class TypedValue<T>(
    protected val delegate: KeyValueDelegate,
    protected val key: String,
    protected val defaultValue: T
) {

    abstract fun get(): T

    abstract fun set(value: T)

    /**
     * True once a value is stored under key, even if it equals defaultValue.
     */
    fun isSet(): Boolean = delegate.contains(key)

    /**
     * Drops the stored value, so get() falls back to its default again.
     */
    fun remove() {
        delegate.remove(key)
    }

    /**
     * Emits the current value on subscription, then the value again after each write of key
     * through the same delegate.
     */
    fun asObservable(): Observable<T> =
        delegate.keyChanges()
            .filter { it == key }
            .map { get() }
            .startWith(Observable.fromCallable { get() })
}
