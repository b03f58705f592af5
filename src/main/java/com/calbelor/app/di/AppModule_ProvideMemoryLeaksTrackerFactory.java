/*
 * Exposes AppModule.provideMemoryLeaksTracker as a Dagger Factory that needs only the module.
 */
package com.calbelor.app.di;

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
    // Delegates to the static method each time, so nothing is cached in this factory.
    return provideMemoryLeaksTracker(module);
  }

  public static AppModule_ProvideMemoryLeaksTrackerFactory create(AppModule module) {
    return new AppModule_ProvideMemoryLeaksTrackerFactory(module);
  }

  public static MemoryLeaksTracker provideMemoryLeaksTracker(AppModule instance) {
    // A null tracker from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMemoryLeaksTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
