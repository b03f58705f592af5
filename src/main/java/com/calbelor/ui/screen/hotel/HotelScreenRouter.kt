/*
 * Turns hotel-screen actions into navigation: most methods build a Dagger component over the hotel
 * graph, wrap it in a fragment and hand it to AppRouter as a screen or a modal bottom sheet. Work
 * that needs a live Android host goes through state the screens register: onActivityCreated and
 * onActivityDestroyed hold the activity for dialogs, and attachMapScreen and detachMapScreen hold
 * the map fragment for its places sheet and the route intent. Between a detach and the next
 * attach, those calls silently do nothing. The hotel graph comes lazily from a Provider, so each
 * call that uses it fetches it at that moment.
 */
package com.calbelor.ui.screen.hotel

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calbelor.api.model.HotelReview
import com.calbelor.api.model.RoomType
import com.calbelor.core.R
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.hotel.browser.BrowserComponent
import com.calbelor.ui.screen.hotel.browser.BrowserData
import com.calbelor.ui.screen.hotel.browser.BrowserFragment
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmComponent
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmFragment
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.gallery.GalleryComponent
import com.calbelor.ui.screen.hotel.gallery.GalleryFragment
import com.calbelor.ui.screen.hotel.gallery.GalleryInitialData
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.ui.screen.hotel.map.HotelMapComponent
import com.calbelor.ui.screen.hotel.map.HotelMapFragment
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresFragment
import com.calbelor.ui.screen.hotel.offers.OffersFragment
import com.calbelor.ui.screen.hotel.offers.filters.OffersFiltersComponent
import com.calbelor.ui.screen.hotel.sharing.SharingIntents
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetComponent
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetFragment
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment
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

    /**
     * The map fragment registered by attachMapScreen; while it is null, openPoiScores and
     * showRouteToHotel do nothing.
     */
    private var mapScreen: Fragment? = null

    /**
     * The activity of the screen that shows this router's dialogs, while that screen's view exists.
     */
    private var activity: FragmentActivity? = null

    /**
     * Passing null here has the same effect as onActivityDestroyed.
     */
    fun onActivityCreated(activity: FragmentActivity?) {
        this.activity = activity
    }

    /**
     * Clearing the reference keeps a destroyed activity from hosting a dialog;
     * showOfferOutdatedAlert then returns without showing anything.
     */
    fun onActivityDestroyed() {
        activity = null
    }

    fun openHotel(initialData: HotelScreenInitialData) {
        appRouter.openScreen(HotelFragment.create(initialData))
    }

    fun openLoginScreen(processor: AuthProcessor) {
        externalNavigator.openLoginScreen(processor)
    }

    /**
     * Uses the component passed in rather than the injected provider, so the caller picks which
     * hotel graph the offers screen hangs off.
     */
    fun openOffers(hotelComponent: HotelComponent) {
        appRouter.openScreen(OffersFragment.create(hotelComponent.offersComponent()))
    }

    /**
     * The hotel map with the item selected; without keepHistory the screen it opens from is not
     * returned to.
     */
    fun showFullMap(keepHistory: Boolean, selectedItem: HotelMapView.SelectedItem) {
        // Builds on the injected hotel graph, whereas openHotelMap takes a graph from the caller
        // and always starts with nothing selected.
        val component = HotelMapComponent.create(hotelComponent.get(), HotelMapComponent.InitialData(selectedItem))
        appRouter.openScreen(HotelMapFragment.create(component), addToBackStack = keepHistory)
    }

    fun openHotelMap(hotelComponent: HotelComponent) {
        val component = HotelMapComponent.create(
            hotelComponent,
            HotelMapComponent.InitialData(HotelMapView.SelectedItem.None)
        )
        appRouter.openScreen(HotelMapFragment.create(component))
    }

    /**
     * Called by the map screen so the router can reach its child fragment manager and start
     * activities from it; detachMapScreen must follow when that screen goes away so a dead
     * fragment is not kept.
     */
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
     * The sharing sheet offers the hotel's text and link to the approved apps, the clipboard and
     * the system chooser.
     */
    fun openSharing(sharing: SharingViewModel) {
        // Both intents are ACTION_SEND text/plain intents carrying the sharing text, and the URL
        // is passed separately inside SharingIntents.
        val intents = SharingIntents(
            imageIntent = textIntent(sharing.sharingText),
            textIntent = textIntent(sharing.sharingText),
            sharingUrl = sharing.url
        )
        val component = SharingBottomSheetComponent.create(hotelComponent.get(), intents)
        appRouter.openModalBottomSheet(SharingBottomSheetFragment.create(component), null)
    }

    /**
     * Builds a plain-text send intent; receiving apps read the body from EXTRA_TEXT.
     */
    private fun textIntent(text: String): Intent =
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)

    /**
     * The share intent starts from the screen on top.
     */
    fun showSharing(intent: Intent) {
        // Starts from whatever screen AppRouter reports as current; when there is none, the intent
        // is dropped.
        appRouter.currentScreen()?.startActivity(intent)
    }

    /**
     * The map's places go into the map screen's bottom sheet.
     */
    fun openPoiScores(component: HotelMapComponent) {
        // Replaces whatever sits in poiScoresContainer, so repeated calls keep a single places
        // fragment there; commit() is asynchronous, so the fragment is attached on a later
        // main-thread pass.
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
     * booking browser; nothing when neither link is given (null or empty).
     */
    fun openReviewLink(gate: HotelReview.Gate, review: String? = null) {
        // Empty strings become null so the elvis chain falls through: review "" with deeplink "d"
        // opens "d", review "r" opens "r" whatever the deeplink, and both null or empty returns
        // before any navigation.
        val link = review?.ifEmpty { null } ?: gate.deeplink?.ifEmpty { null } ?: return
        openBrowser(BrowserData.Review(gate.id, gate.name, link))
    }

    /**
     * The gates of the reviews in a bottom sheet, over the detailed reviews' graph.
     */
    fun openGateSelector(
        reviewsData: DetailedReviewsModel.ViewModel.Item.GateSelector,
        reviewsGraph: DetailedReviewsComponent
    ) {
        // The gate selector is built as a subcomponent of the detailed-reviews graph, so it shares
        // that graph's scoped objects; the chosen item enters through the data module.
        val component = reviewsGraph.gateSelectorComponentBuilder()
            .dataModule(ReviewGateSelectorComponent.DataModule(ReviewGateSelectorComponent.InitialData(reviewsData)))
            .build()
        appRouter.openModalBottomSheet(ReviewGateSelectorFragment.create(component), null)
    }

    /**
     * A maps app shows the way to the hotel.
     */
    fun showRouteToHotel(action: HotelMapView.Action.OnNavigationClick) {
        // Latitude and longitude are joined by a comma, e.g. 55.75 and 37.61 give "55.75,37.61".
        val location = "${action.coordinates.latitude},${action.coordinates.longitude}"
        // For the title "Sea View" this gives geo:55.75,37.61?q=55.75,37.61(Sea%20View);
        // Uri.encode escapes the title so spaces or an & in it cannot break the query. With no map
        // screen attached, nothing starts.
        mapScreen?.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:$location?q=$location(${Uri.encode(action.title)})"))
        )
    }

    fun confirmBooking(initialData: BookingConfirmInitialData) {
        val component = BookingConfirmComponent.create(hotelComponent.get(), initialData)
        appRouter.openScreen(BookingConfirmFragment.create(component))
    }

    /**
     * Takes the same path as openBrowser: a BrowserComponent over the hotel graph, shown as a full
     * screen.
     */
    fun bookHotel(browserData: BrowserData) {
        openBrowser(browserData)
    }

    fun openBrowser(browserData: BrowserData) {
        appRouter.openScreen(BrowserFragment.create(BrowserComponent.create(hotelComponent.get(), browserData)))
    }

    fun returnBack() {
        appRouter.back()
    }

    /**
     * The hotels tab starts over from the search form.
     */
    fun returnToSearchForm() {
        // The tab's history is cleared first, so the search form is not stacked above the old
        // hotel screens.
        appRouter.clearTabBackStack(HotelsTab)
        appRouter.openScreen(SearchFormFragment.create(), HotelsTab, false)
    }

    fun openHotelPhotoGallery() {
        val component = GalleryComponent.create(hotelComponent.get(), GalleryInitialData.HotelPhotos)
        appRouter.openScreen(GalleryFragment.create(component))
    }

    /**
     * The room type and photo ids go into RoomPhotos as given; roomType may be null.
     */
    fun openRoomPhotoGallery(roomType: RoomType?, photos: List<Long>) {
        val component = GalleryComponent.create(hotelComponent.get(), GalleryInitialData.RoomPhotos(roomType, photos))
        appRouter.openScreen(GalleryFragment.create(component))
    }

    /**
     * Tells that the offer's prices may have changed; [onSearchAgain] runs when the user chooses to
     * search again.
     */
    fun showOfferOutdatedAlert(onSearchAgain: () -> Unit = {}) {
        // With no registered activity, activity ?: return leaves before any dialog exists, so the
        // alert is skipped and onSearchAgain never runs. The dialog is not cancelable, so back or
        // an outside tap cannot close it; the positive button is the only way out, and the default
        // callback does nothing.
        AlertDialog.Builder(activity ?: return)
            .setTitle(R.string.hl_offer_outdated_title)
            .setMessage(R.string.hl_offer_outdated_message)
            .setPositiveButton(R.string.hl_offer_outdated_search_again) { _, _ -> onSearchAgain() }
            .setCancelable(false)
            .show()
    }

    fun showOffersFilters(component: OffersFiltersComponent) {
    }
}
