/*
 * Builds the direction screen's title from the two city names and loads the pair's prices whenever
 * a view attaches; the opening itself is recorded separately through onOpened. origin and
 * destination are lateinit and must be set before onOpened or attachView, or reading them throws
 * UninitializedPropertyAccessException.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction

import com.ixdelia.navigation.AppRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.source.DeviceDataProvider
import timber.log.Timber

/**
 * One direction of the explore tab: its title and its cheapest trips of the coming weeks, which
 * the offers part shows.
 */
class DirectionPresenter(
    private val deviceDataProvider: DeviceDataProvider,
    private val exploreStatistics: ExploreStatistics,
    private val interactor: DirectionViewInteractor,
    private val appRouter: AppRouter
) : BasePresenter<DirectionMvpView>() {

    lateinit var origin: String
    lateinit var destination: String

    fun onOpened() {
        exploreStatistics.directionOpened(origin, destination)
    }

    override fun attachView(view: DirectionMvpView) {
        super.attachView(view)
        view.showTitle(deviceDataProvider.resources.getString(R.string.explore_direction_title,
            interactor.cityName(origin), interactor.cityName(destination)))
        // When offline, the view gets the message and no request is made; this is checked anew on
        // each attach.
        if (!deviceDataProvider.isInternetAvailable) {
            view.showNoInternet()
            return
        }
        // Loaded on the io scheduler and delivered on the main thread; getView()?. skips the
        // result if the view has gone in the meantime.
        manageSubscription(interactor.loadDirectionPrices(origin, destination)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView()?.showOffers(origin, destination, it) }, {
                Timber.e(it)
                getView()?.showError()
            }))
    }

    fun onBackClicked() {
        appRouter.back()
    }
}
