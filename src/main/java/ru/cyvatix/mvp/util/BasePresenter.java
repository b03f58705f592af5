/*
 * Mosby presenter base that collects Rx subscriptions in one CompositeDisposable and disposes them
 * all when the view detaches, before Mosby releases the view.
 */
package ru.cyvatix.mvp.util;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter whose subscriptions end when its view detaches.
 */
public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public void manageSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }

    /**
     * The subscriptions that end with the view, for Rx's addTo.
     */
    protected CompositeDisposable getDisposables() {
        return subscriptions;
    }

    /**
     * The attached view; callers ask only while one is attached.
     */
    @NonNull
    @Override
    public V getView() {
        // Returns the superclass's view unchanged; @NonNull only lets callers skip the null check.
        return super.getView();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // clear disposes the current subscriptions but keeps the container usable, so
        // subscriptions added after the view attaches again are still tracked; dispose would make
        // later adds dispose at once.
        subscriptions.clear();
        super.detachView(retainInstance);
    }
}
