/*
 * Supplies a MrButler that AppModule builds from a PermissionsActivityDelegate. On every get() the
 * delegate is drawn from its provider and passed to the static provideMrButler. The module's
 * result is checked there, so a null raises NullPointerException instead of reaching the caller.
 */
package ru.cyvatix.di;

import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMrButlerFactory implements Factory<MrButler> {

    public final AppModule module;

    /**
     * This provider is queried on every get(), so the MrButler receives whatever delegate the
     * provider returns at that moment.
     */
    public final Provider<PermissionsActivityDelegate> permissionsDelegateProvider;

    public AppModule_ProvideMrButlerFactory(AppModule module,
                                            Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
        this.module = module;
        this.permissionsDelegateProvider = permissionsDelegateProvider;
    }

    @Override
    public MrButler get() {
        return provideMrButler(module, permissionsDelegateProvider.get());
    }

    public static AppModule_ProvideMrButlerFactory create(AppModule module,
                                                          Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
        return new AppModule_ProvideMrButlerFactory(module, permissionsDelegateProvider);
    }

    public static MrButler provideMrButler(AppModule instance, PermissionsActivityDelegate permissionsDelegate) {
        // A non-null result is passed through untouched. A null result throws with the message
        // below.
        return Preconditions.checkNotNull(
                instance.provideMrButler(permissionsDelegate),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
