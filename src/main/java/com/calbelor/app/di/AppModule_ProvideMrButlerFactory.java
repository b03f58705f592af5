/*
 * Provides MrButler by handing a PermissionsActivityDelegate to AppModule.provideMrButler. get()
 * first resolves the delegate from permissionsDelegateProvider. It then calls the static method,
 * which rejects a null result. Callers that already hold a delegate can call provideMrButler
 * directly.
 */
package com.calbelor.app.di;

import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMrButlerFactory implements Factory<MrButler> {
  public final AppModule module;

  public final Provider<PermissionsActivityDelegate> permissionsDelegateProvider;

  public AppModule_ProvideMrButlerFactory(AppModule module,
      Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
    this.module = module;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
  }

  @Override
  public MrButler get() {
    // The delegate is fetched anew on each call, so whether two MrButler objects share one
    // delegate depends on how permissionsDelegateProvider is bound.
    return provideMrButler(module, permissionsDelegateProvider.get());
  }

  public static AppModule_ProvideMrButlerFactory create(AppModule module,
      Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
    return new AppModule_ProvideMrButlerFactory(module, permissionsDelegateProvider);
  }

  public static MrButler provideMrButler(AppModule instance,
      PermissionsActivityDelegate permissionsDelegate) {
    return Preconditions.checkNotNull(instance.provideMrButler(permissionsDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
