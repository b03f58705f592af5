package io.pritavia.typedvalue

import io.reactivex.Observable

/**
 * One value of type T stored under key in delegate. T is declared in so that a value typed with
 * a wider type argument, such as Map<String, Any?>, can stand where Map<String, Any> is declared;
 * get() still returns T.
 */
abstract class TypedValue<in T>(
    protected val delegate: KeyValueDelegate,
    protected val key: String,
    protected val defaultValue: @UnsafeVariance T
) {

    abstract fun get(): @UnsafeVariance T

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
     * Emits the current value on subscription, then the value again after each write of key.
     */
    fun asObservable(): Observable<@UnsafeVariance T> =
        delegate.keyChanges()
            .filter { it == key }
            .map { get() }
            .startWith(Observable.fromCallable { get() })
}
