/*
 * Hands Dagger a HotelMapComponent.InitialData by calling the stored InitialDataModule's
 * initialData() on each get(), so any caching is up to the module, not this factory.
 */
package com.calbelor.ui.screen.hotel.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotelMapComponent_InitialDataModule_InitialDataFactory implements Factory<HotelMapComponent.InitialData> {
    public final HotelMapComponent.InitialDataModule module;

    public HotelMapComponent_InitialDataModule_InitialDataFactory(HotelMapComponent.InitialDataModule initialDataModule) {
        this.module = initialDataModule;
    }

    @Override
    public HotelMapComponent.InitialData get() {
        return initialData(this.module);
    }

    public static HotelMapComponent_InitialDataModule_InitialDataFactory create(HotelMapComponent.InitialDataModule initialDataModule) {
        return new HotelMapComponent_InitialDataModule_InitialDataFactory(initialDataModule);
    }

    public static HotelMapComponent.InitialData initialData(HotelMapComponent.InitialDataModule initialDataModule) {
        // A null from the module fails here with a NullPointerException carrying the given
        // message, so consumers never receive null.
        return Preconditions.checkNotNull(initialDataModule.initialData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
