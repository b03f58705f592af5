/*
 * Shows one origin-destination pair: a title and offers from DirectionPresenter, plus a calendar
 * view that loads its own prices. Both cities come from the arguments written by create. They are
 * pushed into the presenter when it is built, and into the calendar when the view is made. The
 * child views are attached in onViewCreated and detached in onDestroyView, so their loads and bus
 * registration follow the view's life.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_direction.*
import ru.cyvatix.api.bestprices.`object`.BestPriceItem
import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseMvpFragment

/**
 * One direction of the explore tab: its cheapest trips of the coming weeks and its calendar of
 * prices.
 */
class DirectionFragment : BaseMvpFragment<DirectionMvpView, DirectionPresenter>(), DirectionMvpView {

    /**
     * Read from the arguments on every access; the !! throws if the fragment was not made by
     * create.
     */
    private val origin: String get() = requireArguments().getString(ARG_ORIGIN)!!
    private val destination: String get() = requireArguments().getString(ARG_DESTINATION)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        // Reporting the opening only when there is no saved state keeps a restored fragment from
        // reporting it again.
        if (savedInstanceState == null) {
            presenter.onOpened()
        }
    }

    override fun createPresenter(): DirectionPresenter =
        DaggerDirectionComponent.builder()
            .appComponent(appComponent())
            .build()
            .getPresenter()
            .also {
                // Set before the presenter is returned, because its lateinit cities are read when
                // the view attaches.
                it.origin = origin
                it.destination = destination
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_direction, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        directionOffers.attach(this)
        directionCalendar.attach(origin, destination)
        // Back is handed to the presenter, which goes back through the app router.
        btnDirectionBack.setOnClickListener { presenter.onBackClicked() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        directionOffers.detach()
        directionCalendar.detach()
        super.onDestroyView()
    }

    override fun showTitle(title: String) {
        tvDirectionTitle.text = title
    }

    override fun showOffers(origin: String, destination: String, offers: List<BestPriceItem>) {
        directionOffers.setOffers(origin, destination, offers)
    }

    override fun showNoInternet() {
        tvDirectionMessage.setText(R.string.explore_no_internet)
    }

    override fun showError() {
        tvDirectionMessage.setText(R.string.explore_error)
    }

    companion object {
        private const val ARG_ORIGIN = "origin"
        private const val ARG_DESTINATION = "destination"

        fun create(origin: String, destination: String): DirectionFragment = DirectionFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ORIGIN, origin)
                putString(ARG_DESTINATION, destination)
            }
        }
    }
}
