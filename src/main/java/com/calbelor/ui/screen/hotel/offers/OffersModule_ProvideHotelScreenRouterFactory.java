/*
 * Supplies a HotelScreenRouter to Dagger by calling the stored OffersModule's
 * provideHotelScreenRouter() on each get(). The static helper does the same for a module passed in
 * directly.
 */
package com.calbelor.ui.screen.hotel.offers;

import com.calbelor.ui.screen.hotel.HotelScreenRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OffersModule_ProvideHotelScreenRouterFactory implements Factory<HotelScreenRouter> {
    public final OffersModule module;

    public OffersModule_ProvideHotelScreenRouterFactory(OffersModule offersModule) {
        this.module = offersModule;
    }

    @Override
    public HotelScreenRouter get() {
        return provideHotelScreenRouter(this.module);
    }

    public static OffersModule_ProvideHotelScreenRouterFactory create(OffersModule offersModule) {
        return new OffersModule_ProvideHotelScreenRouterFactory(offersModule);
    }

    public static HotelScreenRouter provideHotelScreenRouter(OffersModule offersModule) {
        // A null router from the module throws a NullPointerException with the given message
        // instead of reaching consumers.
        return Preconditions.checkNotNull(offersModule.provideHotelScreenRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
