/*
 * Supplies an AsRemoteConfigRepository by asking the RemoteConfig provider for a value and passing
 * it to RemoteConfigModule.provideRemoteConfigRepository. Preconditions.checkNotNull turns a null
 * result from the module into a NullPointerException, so get() never returns null.
 */
package ru.cyvatix.remoteConfig;

import com.ixdelia.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;

public final class RemoteConfigModule_ProvideRemoteConfigRepositoryFactory implements Factory<AsRemoteConfigRepository> {
    public final RemoteConfigModule module;
    public final Provider<RemoteConfig> remoteConfigProvider;

    public RemoteConfigModule_ProvideRemoteConfigRepositoryFactory(
            RemoteConfigModule module,
            Provider<RemoteConfig> remoteConfigProvider
    ) {
        this.module = module;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public AsRemoteConfigRepository get() {
        // No instance is kept here; each call runs the module method again with whatever the
        // provider returns at that moment.
        return provideRemoteConfigRepository(module, remoteConfigProvider.get());
    }

    public static RemoteConfigModule_ProvideRemoteConfigRepositoryFactory create(
            RemoteConfigModule module,
            Provider<RemoteConfig> remoteConfigProvider
    ) {
        return new RemoteConfigModule_ProvideRemoteConfigRepositoryFactory(module, remoteConfigProvider);
    }

    public static AsRemoteConfigRepository provideRemoteConfigRepository(RemoteConfigModule instance, RemoteConfig remoteConfig) {
        return Preconditions.checkNotNull(instance.provideRemoteConfigRepository(remoteConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
