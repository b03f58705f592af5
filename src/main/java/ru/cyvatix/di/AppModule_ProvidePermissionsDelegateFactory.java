/*
 * Supplies a PermissionsActivityDelegate straight from AppModule, with no other dependency. get()
 * forwards to the static providePermissionsDelegate, which throws NullPointerException if the
 * module yields null.
 */
package ru.cyvatix.di;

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
        // Each call reaches the module anew, since this factory holds no delegate.
        return providePermissionsDelegate(module);
    }

    public static AppModule_ProvidePermissionsDelegateFactory create(AppModule module) {
        return new AppModule_ProvidePermissionsDelegateFactory(module);
    }

    public static PermissionsActivityDelegate providePermissionsDelegate(AppModule instance) {
        // Non-null results are returned as is. A null throws with this message.
        return Preconditions.checkNotNull(instance.providePermissionsDelegate(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
