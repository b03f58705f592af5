/*
 * Shows the details of one flight segment. create() packs the flight, trip class and segment
 * position into arguments, and onCreate reads them back into a presenter taken from a Dagger
 * component. The presenter then drives the screen through showProgress, showInfo or showNoInfo.
 * showProgress stores the fade-out animators it starts, so that showInfo and showNoInfo can cancel
 * them before showing their own content.
 */
package ru.cyvatix.screen.flightinfo

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import kotlinx.android.synthetic.main.fragment_flight_info.*
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.screen.flightinfo.di.DaggerFlightInfoComponent
import ru.cyvatix.screen.flightinfo.di.FlightInfoComponent
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.extentions.appear
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class FlightInfoFragment : BaseMvpFragment<FlightInfoMvpView, FlightInfoPresenter>(), FlightInfoMvpView {

    lateinit var component: FlightInfoComponent
    var emptyViewAnimator: Animator? = null
    var flightInfoAnimator: Animator? = null

    private var segmentPositionInList: Int = 0

    private lateinit var flight: Flight
    private lateinit var tripClass: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createComponent()
        // A retained instance keeps this fragment and its presenter across configuration changes,
        // so onCreate is not run again then.
        retainInstance = true
        // createPresenter returns this same instance instead of building a new one.
        presenter = component.flightInfoPresenter()
        // The arguments that create() sets, which the system also gives a fragment it rebuilds.
        flight = requireArguments().getSerializable(KEY_FLIGHT) as Flight
        // The !! throws if the trip class argument is missing.
        tripClass = requireArguments().getString(KEY_TRIP_CLASS)!!
        segmentPositionInList = requireArguments().getInt(KEY_SEGMENT_POSITION)
        presenter.flight = flight
        presenter.tripClass = tripClass
        presenter.segmentPositionInList = segmentPositionInList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_flight_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a fresh view hides the info block until showInfo runs; a restored view keeps the
        // state it had.
        if (savedInstanceState == null) flightInfo.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        // Stops the info block's animations while its view still exists.
        flightInfo.cancelAnimations()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Detaching happens in onDestroy, not onDestroyView, so the retained presenter outlives
        // view recreation.
        presenter.onDestroyView()
        super.onDestroy()
    }

    override fun createPresenter(): FlightInfoPresenter = presenter

    override fun showProgress() {
        progress.fadeIn()
        emptyViewAnimator = emptyView.fadeOut()
        flightInfoAnimator = flightInfo.fadeOut(View.INVISIBLE)
    }

    override fun showInfo(flightInfoViewModel: FlightInfoViewModel) {
        progress.fadeOut()
        // Cancels the pending fade-out from showProgress so it cannot hide the block again after
        // it appears.
        flightInfoAnimator?.cancel()
        flightInfo.appear()
        flightInfo.setData(flightInfoViewModel)
        flightInfo.animateAppearance()
        view?.let {
            // Resize the root view to fit the laid-out info block plus its own vertical padding
            flightInfo.post {
                // For example, an info block of 300 px with 16 px top and bottom padding gives a
                // target of 332.
                animateHeight(it, flightInfo.height + it.paddingBottom + it.paddingTop)
            }
        }
    }

    override fun showNoInfo() {
        // GONE rather than INVISIBLE, so the empty block takes no space.
        flightInfo.visibility = View.GONE
        progress.fadeOut()
        emptyViewAnimator?.cancel()
        emptyView.fadeIn()
    }

    /**
     * Animates from the view's current height to toHeight over 500 ms, writing each frame's value
     * into layoutParams.height and requesting layout.
     */
    fun animateHeight(view: View, toHeight: Int) {
        val heightAnimator = ValueAnimator.ofInt(view.height, toHeight)
        heightAnimator.addUpdateListener {
            val params = view.layoutParams
            params.height = heightAnimator.animatedValue as Int
            view.requestLayout()
        }
        heightAnimator.duration = 500
        heightAnimator.start()
    }

    fun createComponent() {
        component = DaggerFlightInfoComponent.builder()
                .appComponent(appComponent())
                .build()
    }

    companion object {
        private const val KEY_FLIGHT = "flight"
        private const val KEY_TRIP_CLASS = "trip_class"
        private const val KEY_SEGMENT_POSITION = "segment_position"

        /**
         * The flight is stored as a Serializable because onCreate reads it with getSerializable.
         */
        fun create(flight: Flight, tripClass: String, segmentPositionInList: Int): FlightInfoFragment {
            val fragment = FlightInfoFragment()
            fragment.arguments = bundleOf(
                KEY_FLIGHT to flight,
                KEY_TRIP_CLASS to tripClass,
                KEY_SEGMENT_POSITION to segmentPositionInList
            )
            return fragment
        }
    }
}
