/*
 * get() forwards to the static provideCyvatixSDK, which asks the module for the SDK interface and
 * throws NullPointerException if it gets null. No other dependency is involved, and nothing is
 * cached between calls.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.core.CyvatixSDKInterface;

/**
 * Factory for CyvatixSDKInterface. It is provided by CyvatixSdkModule, not by AppModule.
 */
public final class CyvatixSdkModule_ProvideCyvatixSDKFactory implements Factory<CyvatixSDKInterface> {
    /**
     * This is not null-checked here, so a null module fails only when get() runs.
     */
    public final CyvatixSdkModule module;

    public CyvatixSdkModule_ProvideCyvatixSDKFactory(CyvatixSdkModule module) {
        this.module = module;
    }

    @Override
    public CyvatixSDKInterface get() {
        return provideCyvatixSDK(module);
    }

    public static CyvatixSdkModule_ProvideCyvatixSDKFactory create(CyvatixSdkModule module) {
        return new CyvatixSdkModule_ProvideCyvatixSDKFactory(module);
    }

    public static CyvatixSDKInterface provideCyvatixSDK(CyvatixSdkModule instance) {
        // A non-null result is returned as the module gave it.
        return Preconditions.checkNotNull(instance.provideCyvatixSDK(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
