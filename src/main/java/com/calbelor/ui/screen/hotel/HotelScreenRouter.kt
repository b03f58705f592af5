package com.calbelor.ui.screen.hotel

import com.calbelor.api.model.RoomType
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.hotel.offers.OffersFragment
import com.calbelor.ui.screen.hotel.offers.filters.OffersFiltersComponent
import com.ixdelia.navigation.AppRouter
import javax.inject.Inject

/**
 * Navigation from the hotel screen and the screens opened from it; one per hotel screen.
 */
@FeatureScope
class HotelScreenRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val externalNavigator: HotelFeatureExternalNavigator
) {

    fun openHotel(initialData: HotelScreenInitialData) {
        appRouter.openScreen(HotelFragment.create(initialData))
    }

    fun openLoginScreen(processor: AuthProcessor) {
        externalNavigator.openLoginScreen(processor)
    }

    fun openOffers(hotelComponent: HotelComponent) {
        appRouter.openScreen(OffersFragment.create(hotelComponent.offersComponent()))
    }

    fun openHotelMap(hotelComponent: HotelComponent) {
    }

    fun confirmBooking(initialData: BookingConfirmInitialData) {
    }

    fun openRoomPhotoGallery(roomType: RoomType?, photos: List<Long>) {
    }

    fun showOfferOutdatedAlert() {
    }

    fun showOffersFilters(component: OffersFiltersComponent) {
    }
}
