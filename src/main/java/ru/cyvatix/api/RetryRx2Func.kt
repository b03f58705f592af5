/*
 * RxJava 2 passes the retry count starting from 1, so errors 1 to 3 resubscribe and the fourth is
 * emitted; the error's type is ignored.
 */
package ru.cyvatix.api

import io.reactivex.functions.BiPredicate

/**
 * Retry predicate for RxJava 2 `retry`: resubscribes after each of the first [MAX_RETRIES] errors,
 * then lets the error through.
 */
class RetryRx2Func : BiPredicate<Int, Throwable> {

    override fun test(retryCount: Int, error: Throwable): Boolean = retryCount <= MAX_RETRIES

    companion object {
        const val MAX_RETRIES = 3
    }
}
