/*
 * Holds one Otto bus, created with the class; with ThreadEnforcer.MAIN, register, unregister and
 * post throw when called off the main thread.
 */
package ru.cyvatix;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus; events are posted and handled on the main thread.
 */
public final class BusProvider extends Bus {

    private static final BusProvider INSTANCE = new BusProvider();

    private BusProvider() {
        super(ThreadEnforcer.MAIN);
    }

    public static BusProvider getInstance() {
        return INSTANCE;
    }
}
