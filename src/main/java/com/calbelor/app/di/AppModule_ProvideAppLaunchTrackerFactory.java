/*
 * Exposes AppModule.provideAppLaunchTracker as a Dagger Factory that has no dependencies of its
 * own and only holds the module.
 */
package com.calbelor.app.di;

import com.calbelor.app.helper.AppLaunchTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppLaunchTrackerFactory implements Factory<AppLaunchTracker> {
  public final AppModule module;

  public AppModule_ProvideAppLaunchTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppLaunchTracker get() {
    // Each get() asks the module again, so this class keeps no tracker between calls.
    return provideAppLaunchTracker(module);
  }

  public static AppModule_ProvideAppLaunchTrackerFactory create(AppModule module) {
    return new AppModule_ProvideAppLaunchTrackerFactory(module);
  }

  public static AppLaunchTracker provideAppLaunchTracker(AppModule instance) {
    // A null tracker from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAppLaunchTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
