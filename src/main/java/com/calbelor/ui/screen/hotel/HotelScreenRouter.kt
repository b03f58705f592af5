package com.calbelor.ui.screen.hotel

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calbelor.api.model.HotelReview
import com.calbelor.api.model.RoomType
import com.calbelor.core.R
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.browser.BrowserData
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.gallery.GalleryComponent
import com.calbelor.ui.screen.hotel.gallery.GalleryFragment
import com.calbelor.ui.screen.hotel.gallery.GalleryInitialData
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.hotel.map.HotelMapComponent
import com.calbelor.ui.screen.hotel.map.HotelMapFragment
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresFragment
import com.calbelor.ui.screen.hotel.offers.OffersFragment
import com.calbelor.ui.screen.hotel.offers.filters.OffersFiltersComponent
import com.calbelor.ui.screen.hotel.reviews.ReviewsComponent
import com.calbelor.ui.screen.hotel.reviews.ReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsComponent
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorFragment
import com.ixdelia.navigation.AppRouter
import javax.inject.Inject
import javax.inject.Provider

/**
 * Navigation from the hotel screen and the screens opened from it; one per hotel screen.
 */
@FeatureScope
class HotelScreenRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val externalNavigator: HotelFeatureExternalNavigator,
    private val hotelComponent: Provider<HotelComponent>
) {

    private var mapScreen: Fragment? = null

    /**
     * The activity of the screen that shows this router's dialogs, while that screen's view exists.
     */
    private var activity: FragmentActivity? = null

    fun onActivityCreated(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun onActivityDestroyed() {
        activity = null
    }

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
        val component = HotelMapComponent.create(
            hotelComponent,
            HotelMapComponent.InitialData(HotelMapView.SelectedItem.None)
        )
        appRouter.openScreen(HotelMapFragment.create(component))
    }

    fun attachMapScreen(screen: Fragment) {
        mapScreen = screen
    }

    fun detachMapScreen() {
        mapScreen = null
    }

    fun closeModalBottomSheet() {
        appRouter.closeModalBottomSheet()
    }

    /**
     * The share intent starts from the screen on top.
     */
    fun showSharing(intent: Intent) {
        appRouter.currentScreen()?.startActivity(intent)
    }

    /**
     * The map's places go into the map screen's bottom sheet.
     */
    fun openPoiScores(component: HotelMapComponent) {
        mapScreen?.childFragmentManager?.beginTransaction()
            ?.replace(R.id.poiScoresContainer, PoiScoresFragment.create(component))
            ?.commit()
    }

    fun openPoiZoneSelector(component: HotelMapComponent) {
    }

    fun openReviews(initialData: ReviewsInitialData) {
        appRouter.openScreen(ReviewsFragment.create(ReviewsComponent.create(hotelComponent.get(), initialData)))
    }

    /**
     * The gate's page of the review, or of all its reviews when no review link is given, in the
     * booking browser.
     */
    fun openReviewLink(gate: HotelReview.Gate, review: String? = null) {
        openBrowser(BrowserData.Review(gate.id, gate.name, review ?: gate.deeplink.orEmpty()))
    }

    /**
     * The gates of the reviews in a bottom sheet, over the detailed reviews' graph.
     */
    fun openGateSelector(
        reviewsData: DetailedReviewsModel.ViewModel.Item.GateSelector,
        reviewsGraph: DetailedReviewsComponent
    ) {
        val component = reviewsGraph.gateSelectorComponentBuilder()
            .dataModule(ReviewGateSelectorComponent.DataModule(ReviewGateSelectorComponent.InitialData(reviewsData)))
            .build()
        appRouter.openModalBottomSheet(ReviewGateSelectorFragment.create(component), null)
    }

    /**
     * A maps app shows the way to the hotel.
     */
    fun showRouteToHotel(action: HotelMapView.Action.OnNavigationClick) {
        val location = "${action.coordinates.latitude},${action.coordinates.longitude}"
        mapScreen?.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:$location?q=$location(${Uri.encode(action.title)})"))
        )
    }

    fun confirmBooking(initialData: BookingConfirmInitialData) {
    }

    fun openBrowser(browserData: BrowserData) {
    }

    fun openRoomPhotoGallery(roomType: RoomType?, photos: List<Long>) {
        val component = GalleryComponent.create(hotelComponent.get(), GalleryInitialData.RoomPhotos(roomType, photos))
        appRouter.openScreen(GalleryFragment.create(component))
    }

    fun showOfferOutdatedAlert() {
    }

    fun showOffersFilters(component: OffersFiltersComponent) {
    }
}
