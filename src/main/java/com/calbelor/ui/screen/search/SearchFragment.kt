/*
 * Runs the hotel search screen from one SearchFeatureDependencies. onCreate may start a search and
 * wait for its final results to count it for the rate-us prompt. Each new view follows the search
 * stream for the toolbar and the gates visibility, and the progress stream for the bar. The list
 * or the map fills a child container, and the gates presenter is kept across views. The
 * dependencies survive recreation in a static map whose key is written to the saved state.
 */
package com.calbelor.ui.screen.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.common.search.startCitySearch
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.di.CoreRateUsComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.dialog.RateUsDialogFragment
import com.calbelor.ui.screen.filters.FiltersFragment
import com.calbelor.ui.screen.search.gates.GatesListView
import com.calbelor.ui.screen.search.gates.GatesPresenter
import com.calbelor.ui.screen.search.list.ResultsListFragment
import com.calbelor.ui.screen.search.map.ResultsMapFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * The hotel search screen. Opening it starts the search of the search form's params, unless it is
 * opened to show the search already made; it shows the destination and dates, the search's
 * progress, the results as a list or on the map, and the searched gates while the search runs (and
 * on demand afterwards).
 */
class SearchFragment : Fragment() {

    companion object {
        /**
         * The dependencies are set directly on the instance, not put in arguments, so a fragment
         * the system rebuilds gets them back only from the snapshot map in onCreate. Passing false
         * for startsSearch opens the screen on the search the repository already holds.
         */
        fun create(dependencies: SearchFeatureDependencies, startsSearch: Boolean = true): SearchFragment =
            SearchFragment().also {
                it.dependencies = dependencies
                it.startsSearch = startsSearch
            }

        /**
         * Progress comes as a fraction and is scaled to whole steps: 0.25 gives 250, and 0.9999
         * gives 999.
         */
        private const val PROGRESS_MAX = 1000
        private val dateFormatter = DateTimeFormatter.ofPattern("d MMM")
        /**
         * Static, so it outlives the instance. The dependencies are stored here under a random
         * UUID string, and the Bundle holds only that key.
         */
        private val snapshots = HashMap<String, SearchFeatureDependencies>()
        private const val SNAPSHOT_KEY = "search_fragment_snapshot"
    }

    private lateinit var dependencies: SearchFeatureDependencies
    /**
     * Not saved with the state. After a restore, savedInstanceState is non-null, so onCreate
     * starts no search whatever this field holds.
     */
    private var startsSearch = true
    private var gatesPresenter: GatesPresenter? = null
    private val disposables = CompositeDisposable()
    /**
     * Cleared only in onDestroy, unlike disposables, so the rate-us wait survives view recreation.
     */
    private val searchDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment takes back the dependencies saved under its key, and removing the
        // entry lets that key be used only once.
        val key = savedInstanceState?.getString(SNAPSHOT_KEY)
        if (key != null) {
            snapshots.remove(key)?.let { dependencies = it }
        }
        // A search starts only on a first creation. countSearchForRateUs must run after
        // startCitySearch, so that it reads the initial data of the new search.
        if (savedInstanceState == null && startsSearch) {
            dependencies.searchRepository().startCitySearch()
            countSearchForRateUs()
        }
    }

    /**
     * The search started here counts towards the rate-us prompt once its final results come; the
     * prompt shows when that makes its conditions met.
     */
    private fun countSearchForRateUs() {
        val searchRepository = dependencies.searchRepository()
        // With no search in the stream there is nothing to wait for, and nothing is counted.
        val initialData = searchRepository.searchStream.value?.initialData ?: return
        // Initial data is compared by reference, so only the final results of this search count,
        // never those of a later one; firstElement ends the wait after the first match.
        searchRepository.searchStream
            .filter { it.initialData === initialData && it is Search.Results && it.isFinal }
            .firstElement()
            .observeOn(dependencies.rxSchedulers().ui())
            .subscribeBy(onError = Timber::w) {
                val tracker = CoreRateUsComponent.get().rateUsConditionsTracker()
                tracker.onSearchSucceed()
                // The tracker counts the search even when the fragment is detached; the dialog
                // needs an attached activity and is skipped without one.
                val activity = activity
                if (tracker.areConditionsMet() && activity != null) {
                    val remoteConfig = ApplicationComponent.get().remoteConfigRepository()
                    val config = RateUsConfig(
                        remoteConfig.rateMode(), remoteConfig.rateControl(), remoteConfig.rateEmoji(), remoteConfig.rateConfirm()
                    )
                    RateUsDialogFragment.show(activity, config)
                }
            }
            .addTo(searchDisposables)
    }

    override fun onDestroy() {
        // Leaving before the final results arrive disposes the wait, so that search is never
        // counted.
        searchDisposables.clear()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.hl_fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gatesView = view.findViewById<GatesListView>(R.id.searchGates)
        view.findViewById<View>(R.id.searchListButton).setOnClickListener { showList() }
        view.findViewById<View>(R.id.searchMapButton).setOnClickListener { showMap() }
        // The button flips the list by hand; the next search update below sets its visibility
        // again from the search state.
        view.findViewById<View>(R.id.searchGatesButton).setOnClickListener { gatesView.isVisible = !gatesView.isVisible }
        view.findViewById<View>(R.id.searchFiltersButton).setOnClickListener { showFilters() }
        // After a restore, the child fragment manager brings back whichever of list or map was
        // shown, so only a first creation adds the list.
        if (savedInstanceState == null) {
            showList()
        }

        val presenter = gatesPresenter ?: GatesPresenter(
            dependencies.searchRepository(),
            dependencies.deviceInfo(),
            dependencies.developerPreferences(),
            dependencies.stringProvider(),
            dependencies.rxSchedulers()
        ).also { gatesPresenter = it }
        presenter.attachView(gatesView)

        val progressBar = view.findViewById<ProgressBar>(R.id.searchProgress)
        dependencies.searchProgressBarInteractor().progressStream
            .observeOn(dependencies.rxSchedulers().ui())
            .subscribeBy(onError = Timber::w) { progress ->
                progressBar.progress = (progress * PROGRESS_MAX).toInt()
                // The bar hides only at full progress: 1.0 hides it, while 0.999 keeps it shown.
                progressBar.isVisible = progress < 1f
            }
            .addTo(disposables)

        // The gates show while the search runs and hide once it is over.
        dependencies.searchRepository().searchStream
            .observeOn(dependencies.rxSchedulers().ui())
            .subscribeBy(onError = Timber::w) { search ->
                bindToolbar(view.findViewById(R.id.searchToolbar), search.initialData.searchParams)
                // Initial, Progress and non-final Results count as running; final Results, or any
                // other state, hide the list.
                gatesView.isVisible = search is Search.Initial || search is Search.Progress ||
                    search is Search.Results && !search.isFinal
            }
            .addTo(disposables)
    }

    override fun onDestroyView() {
        disposables.clear()
        gatesPresenter?.detachView(false)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val key = java.util.UUID.randomUUID().toString()
        snapshots[key] = dependencies
        outState.putString(SNAPSHOT_KEY, key)
    }

    /**
     * The filters screen is built from the current filters, so it opens once the search has them.
     */
    private fun showFilters() {
        // A tap while the filters are still null does nothing, and it is not retried once they
        // arrive.
        if (CoreFiltersComponent.get().filtersRepository().filters != null) {
            ApplicationComponent.get().appRouter().openOverlay(FiltersFragment())
        }
    }

    private fun showList() {
        // Replacing the container keeps one results fragment at a time, and each tap builds a new
        // instance even when the list is already showing.
        childFragmentManager.beginTransaction()
            .replace(R.id.searchContent, ResultsListFragment.create())
            .commit()
    }

    private fun showMap() {
        childFragmentManager.beginTransaction()
            .replace(R.id.searchContent, ResultsMapFragment.create())
            .commit()
    }

    private fun bindToolbar(toolbar: Toolbar, searchParams: SearchParams) {
        toolbar.title = destinationName(searchParams.destinationData)
        // A check-in on 5 March and a check-out on 9 March give the subtitle "5 Mar – 9 Mar" in an
        // English locale.
        toolbar.subtitle = searchParams.calendarData.checkIn.format(dateFormatter) + " – " +
            searchParams.calendarData.checkOut.format(dateFormatter)
    }

    private fun destinationName(data: DestinationData): String =
        when (data) {
            is DestinationData.City -> data.city.name
            is DestinationData.Hotel -> data.hotel.name
            is DestinationData.Poi -> data.poiData.title
            is DestinationData.MapPoint -> getString(
                if (data.type == DestinationType.USER_LOCATION) R.string.hl_destination_user_location else R.string.hl_destination_map_point
            )
        }
}
