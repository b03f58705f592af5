/*
 * Fragment that shows the hotel search form and turns taps into actions for its presenter. Row
 * taps go into a relay that the presenter subscribes to, while the favourites and profile buttons
 * open their screens directly through the app router. The presenter pushes search params into
 * bindTo, which writes every row's text. The feature component is built once, kept in the snapshot
 * across recreation and reused, so the presenter and the form state carry over.
 */
package com.calbelor.ui.screen.searchform.nested

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.searchform.SearchFormSource
import com.calbelor.dependencies.impl.DaggerSearchFormFeatureDependenciesComponent
import com.calbelor.dependencies.impl.SearchFormFeatureModule
import com.calbelor.dependencies.navigator.DaggerFeatureNavigatorComponent
import com.calbelor.feature.favorites.FavoritesFragment
import com.calbelor.feature.profile.main.ProfileFragment
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment.Snapshot
import com.calbelor.ui.screen.searchform.nested.SearchFormView.ViewAction
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import org.threeten.bp.format.DateTimeFormatter

/**
 * The hotel search form: the destination, the check-in and check-out dates and the guests, each
 * opening its picker, the search button, and the favourite hotels.
 */
class SearchFormFragment : BaseMvpFragment<SearchFormView, SearchFormPresenter, Snapshot>(), SearchFormView {

    companion object {
        fun create(): SearchFormFragment = SearchFormFragment()
    }

    override val layoutId = R.layout.hl_fragment_search_form

    /**
     * Null until createPresenter builds it or a snapshot restores it. Holding it keeps the
     * feature-scoped presenter and its data alive.
     */
    private var component: SearchFormFeatureComponent? = null
    /**
     * A publish relay replays nothing, so taps made before the presenter subscribes are lost. It
     * never errors or completes.
     */
    private val actions = PublishRelay.create<ViewAction>()
    /**
     * Short weekday, day of month and short month name, in the default locale.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("EEE, d MMM")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        click(view, R.id.searchFormDestination, ViewAction.DestinationClicked)
        click(view, R.id.searchFormCheckIn, ViewAction.CheckInClicked)
        click(view, R.id.searchFormCheckOut, ViewAction.CheckOutClicked)
        click(view, R.id.searchFormGuests, ViewAction.GuestsClicked)
        click(view, R.id.searchFormSearch, ViewAction.SearchClicked)
        // Favourites and profile bypass the presenter and open through the app-wide router.
        view.findViewById<View>(R.id.searchFormFavorites).setOnClickListener {
            ApplicationComponent.get().appRouter().openScreen(FavoritesFragment.create())
        }
        view.findViewById<View>(R.id.searchFormProfile).setOnClickListener {
            ApplicationComponent.get().appRouter().openScreen(ProfileFragment.create())
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Each tap emits the same action object. A missing id makes findViewById return null, and
     * setting the listener then throws.
     */
    private fun click(view: View, id: Int, action: ViewAction) {
        view.findViewById<View>(id).setOnClickListener { actions.accept(action) }
    }

    /**
     * The same relay is returned on every call, so all subscribers share one stream of taps.
     */
    override fun actionObservable(): Observable<ViewAction> = actions

    /**
     * requireView throws when no view exists, so the presenter must bind only while the fragment's
     * view is alive.
     */
    override fun bindTo(searchParams: SearchParams) {
        val view = requireView()
        view.findViewById<TextView>(R.id.searchFormDestination).text = destinationName(searchParams.destinationData)
        view.findViewById<TextView>(R.id.searchFormCheckIn).text =
            searchParams.calendarData.checkIn.format(dateFormatter)
        view.findViewById<TextView>(R.id.searchFormCheckOut).text =
            searchParams.calendarData.checkOut.format(dateFormatter)
        val guests = searchParams.guestsData
        // For example, 2 adults and 1 kid give the adults plural for 2, a comma, then the kids
        // plural for 1. With no kids, only the adults part shows.
        view.findViewById<TextView>(R.id.searchFormGuests).text =
            resources.getQuantityString(R.plurals.hl_search_form_adults, guests.adults, guests.adults) +
                if (guests.kids.isEmpty()) "" else ", " + resources.getQuantityString(R.plurals.hl_search_form_kids, guests.kids.size, guests.kids.size)
    }

    /**
     * Cities, hotels and points of interest show their own names. A map point shows a fixed
     * string: the user-location one when its type is USER_LOCATION, otherwise the map-point one.
     */
    private fun destinationName(data: DestinationData): String =
        when (data) {
            is DestinationData.City -> data.city.name
            is DestinationData.Hotel -> data.hotel.name
            is DestinationData.Poi -> data.poiData.title
            is DestinationData.MapPoint -> getString(
                if (data.type == DestinationType.USER_LOCATION) R.string.hl_destination_user_location else R.string.hl_destination_map_point
            )
        }

    override fun createPresenter(): SearchFormPresenter {
        // A restored component is reused, so the feature-scoped presenter is the same instance as
        // before recreation. Only when none exists is the graph built from the app-wide
        // components, with HOTELS_TAB as the form's source, and then remembered.
        val component = component
            ?: DaggerSearchFormFeatureComponent.builder()
                .searchFormFeatureDependencies(
                    DaggerSearchFormFeatureDependenciesComponent.builder()
                        .searchFormFeatureModule(SearchFormFeatureModule(null, SearchFormSource.HOTELS_TAB))
                        .appAnalyticsApi(AppAnalyticsComponent.get())
                        .applicationApi(ApplicationComponent.get())
                        .coreProfileApi(CoreProfileComponent.get())
                        .coreUtilsApi(CoreUtilsComponent.get())
                        .coreDatabaseApi(CoreDatabaseComponent.get())
                        .coreLocationApi(CoreLocationComponent.get())
                        .calbelorSdkApi(CalbelorSdkComponent.get())
                        .featureNavigatorApi(
                            DaggerFeatureNavigatorComponent.builder().applicationApi(ApplicationComponent.get()).build()
                        )
                        .networkApi(NetworkComponent.get())
                        .build()
                )
                .build()
                .also { this.component = it }
        return component.presenter()
    }

    /**
     * Only the component is kept. The row texts are written again when the presenter binds the
     * form data.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    data class Snapshot(val component: SearchFormFeatureComponent?)
}
