/*
 * Supplies a FirebaseInstanceIdInterface by asking AppModule to build one from an AppBuildInfo.
 * Each get() pulls the AppBuildInfo from its provider and passes it to the static
 * provideFirebaseInstanceId, which rejects a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.utils.AppBuildInfo;

public final class AppModule_ProvideFirebaseInstanceIdFactory implements Factory<FirebaseInstanceIdInterface> {
    public final AppModule module;

    /**
     * This provider is read again on every get(). The factory keeps no AppBuildInfo or result of
     * its own.
     */
    public final Provider<AppBuildInfo> buildInfoProvider;

    public AppModule_ProvideFirebaseInstanceIdFactory(AppModule module, Provider<AppBuildInfo> buildInfoProvider) {
        this.module = module;
        this.buildInfoProvider = buildInfoProvider;
    }

    @Override
    public FirebaseInstanceIdInterface get() {
        return provideFirebaseInstanceId(module, buildInfoProvider.get());
    }

    public static AppModule_ProvideFirebaseInstanceIdFactory create(AppModule module, Provider<AppBuildInfo> buildInfoProvider) {
        return new AppModule_ProvideFirebaseInstanceIdFactory(module, buildInfoProvider);
    }

    public static FirebaseInstanceIdInterface provideFirebaseInstanceId(AppModule instance, AppBuildInfo buildInfo) {
        // If the module returns null, this throws NullPointerException with the message below, so
        // callers never receive null.
        return Preconditions.checkNotNull(instance.provideFirebaseInstanceId(buildInfo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
