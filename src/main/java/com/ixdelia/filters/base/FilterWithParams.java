/*
 * Keeps the current and initial params and derives isEnabled and state from them on every read.
 * Every setParams pushes the filter itself through a BehaviorRelay.
 */
package com.ixdelia.filters.base;

import androidx.annotation.Nullable;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;

/**
 * A filter holding params; it is enabled while its params differ from the initial ones.
 * Every params change is pushed to the observers.
 */
public abstract class FilterWithParams<T, P> implements Filter<T> {

    /**
     * Seeded with this, so a new subscriber gets the filter at once.
     */
    private final BehaviorRelay<FilterWithParams<T, P>> stream = BehaviorRelay.createDefault(this);

    @Nullable
    private P params;

    @Nullable
    private P initialParams;

    /**
     * AVAILABLE once the filter has initial params; a filter that tells otherwise overrides this.
     */
    @Override
    public Filter.State getState() {
        return initialParams == null ? Filter.State.NOT_INITIALIZED : Filter.State.AVAILABLE;
    }

    @Nullable
    public P getParams() {
        return params;
    }

    public void setParams(@Nullable P params) {
        this.params = params;
        // Emits even when the params did not change, and always the same object, so subscribers
        // read the new state from it.
        stream.accept(this);
    }

    @Nullable
    public P getInitialParams() {
        return initialParams;
    }

    /**
     * Also sets the current params, so a new filter starts unchanged.
     */
    public void setInitialParams(@Nullable P initialParams) {
        this.initialParams = initialParams;
        setParams(initialParams);
    }

    @Override
    public boolean isEnabled() {
        // Depends on P's equals. Initial params of 0..500 with params of 0..300 give true, while
        // null params, or params equal to the initial ones, give false.
        return params != null && !params.equals(initialParams);
    }

    @Override
    public Observable<FilterWithParams<T, P>> observe() {
        return stream;
    }

    @Override
    public void reset() {
        setParams(initialParams);
    }
}
