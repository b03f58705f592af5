/*
 * Supplies a FusedLocationProviderApi taken directly from
 * PlacesQueryModule.provideFusedLocationProvider, which needs no other dependency. get() forwards
 * to the static method, and create builds the factory from a module.
 */
package ru.cyvatix.di;

import com.google.android.gms.location.FusedLocationProviderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlacesQueryModule_ProvideFusedLocationProviderFactory implements Factory<FusedLocationProviderApi> {
    public final PlacesQueryModule module;

    public PlacesQueryModule_ProvideFusedLocationProviderFactory(PlacesQueryModule module) {
        this.module = module;
    }

    @Override
    public FusedLocationProviderApi get() {
        // The module is asked on every call; this factory stores no result.
        return provideFusedLocationProvider(module);
    }

    public static PlacesQueryModule_ProvideFusedLocationProviderFactory create(PlacesQueryModule module) {
        return new PlacesQueryModule_ProvideFusedLocationProviderFactory(module);
    }

    public static FusedLocationProviderApi provideFusedLocationProvider(PlacesQueryModule instance) {
        // A null from the module is rejected here with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideFusedLocationProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
