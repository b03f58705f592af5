/*
 * get() delegates to the static provideRemoteConfig, which calls the module and rejects a null
 * result, so injected and direct callers go through one check. The factory caches nothing, so each
 * get() calls the module's method again.
 */
package ru.cyvatix.remoteConfig;

import com.ixdelia.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds the RemoteConfig from the module; it needs nothing besides the
 * module.
 */
public final class RemoteConfigModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
    public final RemoteConfigModule module;

    public RemoteConfigModule_ProvideRemoteConfigFactory(RemoteConfigModule module) {
        this.module = module;
    }

    @Override
    public RemoteConfig get() {
        return provideRemoteConfig(module);
    }

    public static RemoteConfigModule_ProvideRemoteConfigFactory create(RemoteConfigModule module) {
        return new RemoteConfigModule_ProvideRemoteConfigFactory(module);
    }

    public static RemoteConfig provideRemoteConfig(RemoteConfigModule instance) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideRemoteConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
