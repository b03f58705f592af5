/*
 * Turns the repository's favorite hotels into a per-city list for the view and opens a city's
 * favorites screen when that city is clicked. Repository updates are grouped, wrapped as Content
 * and stored in a relay, and the view renders whatever the relay holds. View actions come back
 * through handleViewAction.
 */
package com.calbelor.feature.favorites

import com.calbelor.api.model.City
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.di.scope.FeatureScope
import com.calbelor.feature.favorites.FavoritesView.ViewAction
import com.calbelor.feature.favorites.FavoritesView.ViewAction.CityClicked
import com.calbelor.feature.favorites.FavoritesView.ViewModel
import com.calbelor.feature.favorites.FavoritesView.ViewModel.Content
import com.calbelor.feature.favorites.FavoritesView.ViewModel.Loading
import com.calbelor.feature.favorites.city.CityFavoritesFragment
import com.calbelor.feature.favorites.di.FavoritesFeatureComponent
import com.calbelor.feature.favorites.item.FavoriteItemModel.CityItem
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

@FeatureScope
internal class FavoritesPresenter @Inject constructor(
    private val component: FavoritesFeatureComponent,
    private val appRouter: AppRouter,
    private val repository: FavoritesRepository,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<FavoritesView>() {

    /**
     * Holds the latest ViewModel and replays it to each new subscriber, so a view attached again
     * at once receives the last state this presenter instance produced.
     */
    private val modelRelay: BehaviorRelay<ViewModel> = BehaviorRelay.create()

    override fun attachView(view: FavoritesView) {
        super.attachView(view)

        // Three favorites in Paris and one in Berlin become [Berlin 1, Paris 3]; groupBy never
        // yields an empty group, so group[0] is present, and an empty repository list gives
        // Content with no items.
        repository.observe()
            .map { items ->
                // One item per city with the number of its favorites, ordered by city name
                items.groupBy { it.hotelData.hotel.city.id }
                    .values
                    .map { group -> CityItem(group[0].hotelData.hotel.city, group.size) }
                    .sortedBy { item -> item.city.name }
            }
            .map<ViewModel>(::Content)
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(modelRelay::accept, Timber::w)

        // Loading is pushed only before any model exists, so attaching again shows the kept
        // content instead of falling back to Loading.
        if (!modelRelay.hasValue()) {
            modelRelay.accept(Loading)
        }
        modelRelay.observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.viewActionsObservable()
            .subscribeUntilDetach(this::handleViewAction, Timber::w)
    }

    /**
     * Used as an expression, the when must cover every ViewAction subclass, so adding one needs a
     * branch here.
     */
    private fun handleViewAction(viewAction: ViewAction) = when (viewAction) {
        is CityClicked -> openCityFavorites(viewAction.city)
    }

    private fun openCityFavorites(city: City) {
        // The city subcomponent is bound to the clicked city and passed to the fragment.
        val cityComponent = component.cityComponentBuilder()
            .bindCity(city)
            .build()
        appRouter.openScreen(CityFavoritesFragment.create(cityComponent))
    }
}
