/*
 * Obtains a MemoryLeaksTracker from AppModule, which needs no other dependency. get() forwards to
 * the static provideMemoryLeaksTracker, which calls the module and throws NullPointerException if
 * the module returns null.
 */
package ru.cyvatix.di;

import com.ixdelia.memoryleaks.MemoryLeaksTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMemoryLeaksTrackerFactory implements Factory<MemoryLeaksTracker> {
    public final AppModule module;

    public AppModule_ProvideMemoryLeaksTrackerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MemoryLeaksTracker get() {
        // Nothing is stored between calls, so each get() asks the module again.
        return provideMemoryLeaksTracker(module);
    }

    public static AppModule_ProvideMemoryLeaksTrackerFactory create(AppModule module) {
        return new AppModule_ProvideMemoryLeaksTrackerFactory(module);
    }

    public static MemoryLeaksTracker provideMemoryLeaksTracker(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideMemoryLeaksTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
