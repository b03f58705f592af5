/*
 * Loads the cheapest trip to each destination from one origin city and lists them with
 * ExplorePricesAdapter. The origin is resolved once when the view is created. The list is fetched
 * on the io scheduler and delivered on the main thread, and a tapped row opens DirectionFragment
 * for that destination through the app router. The single subscription lives in loading and is
 * disposed with the view.
 */
package ru.cyvatix.screen.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_explore.*
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionFragment
import ru.cyvatix.utils.PriceUtil
import timber.log.Timber

/**
 * The explore tab: the cheapest trip to each city from the price map's city (the nearest city
 * found at launch, else the search form's origin); a city opens its direction.
 */
class ExploreFragment : Fragment() {

    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_explore, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appComponent = AppComponent.get()
        // The origin is taken from the first of these that is set: the fragment argument, the city
        // saved under PRICE_MAP_CITY_IATA, then the origin of the first saved simple search
        // segment. create(null) stores a null argument, so it falls through to the next source.
        val origin = arguments?.getString(ARG_ORIGIN)
            ?: appComponent.sharedPreferences().getString(PRICE_MAP_CITY_IATA, null)
            ?: appComponent.searchParamsStorage().loadSimpleSearchSegments().firstOrNull()?.origin
        // With no origin the title says so and nothing is loaded.
        if (origin == null) {
            tvExploreTitle.setText(R.string.explore_no_origin)
            return
        }
        val interactor = appComponent.directionViewInteractor()
        tvExploreTitle.text = getString(R.string.explore_title, interactor.cityName(origin))
        rvExploreDirections.layoutManager = LinearLayoutManager(requireContext())
        loading = interactor.loadDirections(origin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ directions ->
                val rows = directions.map { interactor.cityName(it.destination) to PriceUtil.formatRublesWithCurrency(it.price.toLong(), 1) }
                // Rows are mapped in the same order as directions, so the tapped position indexes
                // the matching destination.
                rvExploreDirections.adapter = ExplorePricesAdapter(rows) { position ->
                    appComponent.appRouter().openScreen(DirectionFragment.create(origin, directions[position].destination))
                }
            }, { throwable ->
                Timber.e(throwable)
                tvExploreTitle.setText(R.string.explore_error)
            })
    }

    override fun onDestroyView() {
        // Disposing drops a late result or error so it cannot reach the widgets of a destroyed
        // view.
        loading?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Where IatasFetcherRepository keeps the price map's city.
         */
        private const val PRICE_MAP_CITY_IATA = "default_price_map_city_iata"
        private const val ARG_ORIGIN = "origin"

        fun create(origin: String?): ExploreFragment = ExploreFragment().apply {
            arguments = Bundle().apply { putString(ARG_ORIGIN, origin) }
        }
    }
}
