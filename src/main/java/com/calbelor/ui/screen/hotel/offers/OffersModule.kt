/*
 * Dagger module that supplies the offers feature with the hotel screen router by delegating to the
 * hotel component passed to its constructor.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.di.HotelComponent
import dagger.Module
import dagger.Provides

@Module
class OffersModule(val hotelComponent: HotelComponent) {

    @Provides
    fun provideHotelScreenRouter(): HotelScreenRouter {
        return hotelComponent.hotelScreenRouter()
    }

}
