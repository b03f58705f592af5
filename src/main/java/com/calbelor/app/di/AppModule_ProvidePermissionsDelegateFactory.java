/*
 * Exposes AppModule.providePermissionsDelegate as a Dagger Factory of PermissionsActivityDelegate
 * that takes no inputs beyond the module.
 */
package com.calbelor.app.di;

import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePermissionsDelegateFactory implements Factory<PermissionsActivityDelegate> {
  public final AppModule module;

  public AppModule_ProvidePermissionsDelegateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PermissionsActivityDelegate get() {
    // Each call goes back to the module, so any sharing of a single delegate cannot come from this
    // class, which stores nothing.
    return providePermissionsDelegate(module);
  }

  public static AppModule_ProvidePermissionsDelegateFactory create(AppModule module) {
    return new AppModule_ProvidePermissionsDelegateFactory(module);
  }

  public static PermissionsActivityDelegate providePermissionsDelegate(AppModule instance) {
    return Preconditions.checkNotNull(instance.providePermissionsDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
