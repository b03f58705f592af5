/*
 * Ties RxJava subscriptions to the view's attachment: every subscribeUntilDetach variant adds its
 * Disposable to one shared CompositeDisposable, and detaching clears it. Unlike dispose, clear
 * leaves the container usable, so the presenter can subscribe again after the next attach.
 */
package com.ixdelia.mvp.presenter

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.ixdelia.mvp.MvpView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * A presenter whose subscriptions end when its view detaches.
 */
open class BasePresenter<V : MvpView> : MvpBasePresenter<V>() {

    /**
     * Shared by every subscription this presenter starts.
     */
    private val disposables = CompositeDisposable()

    /**
     * Subscribes now; the subscription is disposed when the view detaches.
     */
    fun <T> subscribeUntilDetach(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit) {
        // Errors go to onError instead of RxJava's global error handler.
        disposables.add(observable.subscribe({ onNext(it) }, { onError(it) }))
    }

    /**
     * Subscribes now; the subscription is disposed when the view detaches.
     */
    @JvmName("subscribeStreamUntilDetach")
    protected fun <T> Observable<T>.subscribeUntilDetach(onNext: (T) -> Unit) {
        // Without an error callback, a stream error reaches RxJava's global error handler.
        disposables.add(subscribe { onNext(it) })
    }

    @JvmName("subscribeStreamUntilDetach")
    protected fun <T> Observable<T>.subscribeUntilDetach(onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
        subscribeUntilDetach(this, onNext, onError)

    /**
     * Subscribes now; the subscription is disposed when the view detaches.
     */
    @JvmName("subscribeSingleUntilDetach")
    protected fun <T> Single<T>.subscribeUntilDetach(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        disposables.add(subscribe({ onSuccess(it) }, { onError(it) }))
    }

    /**
     * Subscribes now; the subscription is disposed when the view detaches.
     */
    @JvmName("subscribeCompletableUntilDetach")
    protected fun Completable.subscribeUntilDetach(onComplete: () -> Unit, onError: (Throwable) -> Unit) {
        disposables.add(subscribe({ onComplete() }, { onError(it) }))
    }

    /**
     * Both detach paths end in detachView(), so a subclass overrides that one method to cover
     * both.
     */
    override fun detachView(retainInstance: Boolean) {
        detachView()
    }

    /**
     * The view detaches: subscriptions end and the view is let go.
     */
    open fun detachView() {
        disposables.clear()
        // Passes false whatever retainInstance the caller gave.
        super.detachView(false)
    }
}
