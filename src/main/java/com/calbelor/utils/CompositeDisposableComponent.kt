/*
 * Lets a class collect Rx subscriptions in one CompositeDisposable through keepUntilDestroy.
 * resetCompositeDisposable disposes them all and leaves the composite usable for new adds, and
 * Impl supplies the backing field for delegation.
 */
package com.calbelor.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface CompositeDisposableComponent {

    var composite: CompositeDisposable

    fun Disposable.keepUntilDestroy()

    fun resetCompositeDisposable() {
        composite.clear()
    }

    class Impl : CompositeDisposableComponent {

        override var composite = CompositeDisposable()

        override fun Disposable.keepUntilDestroy() {
            composite.add(this)
        }
    }
}
