/*
 * Builds a PoiZoneSelectorInteractor for Dagger by pulling a CalbelorApi, a HotelOffersRepository
 * and a StringProvider from their providers and passing them to
 * HotelMapModule.providePoiZoneSelectorInteractor. Each get() resolves the three providers again
 * and then delegates to the static method. Callers that already hold the three instances can use
 * that static method directly, without a factory.
 */
package com.calbelor.ui.screen.hotel.map;

import com.calbelor.api.CalbelorApi;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotelMapModule_ProvidePoiZoneSelectorInteractorFactory implements Factory<PoiZoneSelectorInteractor> {
    public final Provider<CalbelorApi> apiProvider;
    public final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;
    public final HotelMapModule module;
    public final Provider<StringProvider> stringProvider;

    public HotelMapModule_ProvidePoiZoneSelectorInteractorFactory(HotelMapModule hotelMapModule, Provider<CalbelorApi> provider, Provider<HotelOffersRepository> provider2, Provider<StringProvider> provider3) {
        this.module = hotelMapModule;
        this.apiProvider = provider;
        this.hotelOffersRepositoryProvider = provider2;
        this.stringProvider = provider3;
    }

    @Override
    public PoiZoneSelectorInteractor get() {
        // Every provider's get() runs before the module is invoked, so a failure in any dependency
        // surfaces here before the interactor is built.
        return providePoiZoneSelectorInteractor(this.module, this.apiProvider.get(), this.hotelOffersRepositoryProvider.get(), this.stringProvider.get());
    }

    public static HotelMapModule_ProvidePoiZoneSelectorInteractorFactory create(HotelMapModule hotelMapModule, Provider<CalbelorApi> provider, Provider<HotelOffersRepository> provider2, Provider<StringProvider> provider3) {
        return new HotelMapModule_ProvidePoiZoneSelectorInteractorFactory(hotelMapModule, provider, provider2, provider3);
    }

    public static PoiZoneSelectorInteractor providePoiZoneSelectorInteractor(HotelMapModule hotelMapModule, CalbelorApi calbelorApi, HotelOffersRepository hotelOffersRepository, StringProvider stringProvider) {
        // A null interactor from the module is turned into a NullPointerException with the given
        // message rather than returned.
        return Preconditions.checkNotNull(hotelMapModule.providePoiZoneSelectorInteractor(calbelorApi, hotelOffersRepository, stringProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
