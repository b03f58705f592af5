/*
 * Hosts the simple search form. It inflates its layout into itself and wires the child place,
 * passenger, date and search-button views to an outside listener. It also redraws those children
 * from a form view model. User clicks go out through the lateinit listener, except passenger
 * clicks, which go to the constructor callback. The presenter from the injected component pushes
 * data back in through the view interface methods, so the listener must be set before any
 * forwarded click happens.
 */
package ru.cyvatix.screen.searchform.simple.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel
import ru.cyvatix.screen.searchform.rootsearchform.BaseSearchViewListener
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchButton
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchDateViewContainer
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchPassengersAndTripClassView
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.Hacks

@SuppressLint("ViewConstructor")
class SimpleSearchView(
    context: Context,
    private val component: SearchFormViewComponent,
    private val centerSimpleSearch: Boolean,
    private val passClickedListener: () -> Unit
) : MvpFrameLayout<SimpleSearchMvpView, SimpleSearchFormPresenter>(context), SimpleSearchMvpView {

    /**
     * Assigned only through setSimpleSearchViewListener. Every forwarded click except the
     * passengers one reads it, so such a click before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: SimpleSearchViewListener

    /**
     * Runs during construction, so the layout and click wiring exist before the view is attached.
     * The handlers read listener only when clicked, not here.
     */
    init {
        setUp()
    }

    fun setUp() {
        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated tree becomes children of this frame, which
        // is why the later findViewById calls on this view find them.
        inflater.inflate(R.layout.simple_search_view, this, true)
        setUpLayoutGravity()
        setUpCallbacks()
    }

    fun setUpLayoutGravity() {
        val layoutParams = findViewById<FrameLayout>(R.id.mainContainer).layoutParams as FrameLayout.LayoutParams
        // ORs the vertical bits into the gravity the layout already declared, keeping its
        // horizontal part. With NO_GRAVITY (0) the gravity stays unchanged.
        layoutParams.gravity = layoutParams.gravity or getVerticalGravityForView(centerSimpleSearch)
    }

    /**
     * Centered on a tablet yields CENTER_VERTICAL and BOTTOM combined bitwise. Centered elsewhere
     * yields only CENTER_VERTICAL. Otherwise it yields 0, which adds nothing.
     */
    fun getVerticalGravityForView(centerSimpleSearch: Boolean): Int = when {
        centerSimpleSearch && AndroidUtils.isTablet(context) -> Gravity.CENTER_VERTICAL or Gravity.BOTTOM
        centerSimpleSearch -> Gravity.CENTER_VERTICAL
        else -> Gravity.NO_GRAVITY
    }

    /**
     * Called by the Mosby base to obtain the presenter; the instance comes from the injected
     * component.
     */
    override fun createPresenter(): SimpleSearchFormPresenter = component.getSimpleSearchFormPresenter()

    fun setUpCallbacks() {
        findViewById<SimpleSearchPlacesView>(R.id.placesView).setSimpleSearchPlacesViewListener(object : SimpleSearchPlacesView.SimpleSearchPlacesViewListener {
            override fun onDepartureClicked() {
                listener.onDepartureClicked()
            }

            override fun onArrivalClicked() {
                listener.onArrivalClicked()
            }

            override fun onSwitchDirectionsClicked() {
                listener.onSwitchDirectionsClicked()
            }
        })

        // Passenger clicks go to the constructor callback instead of listener, and a tap is
        // dropped when Hacks reports a double click.
        findViewById<SearchPassengersAndTripClassView>(R.id.passengersView).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                passClickedListener()
            }
        }

        // The date container's departure click maps to the listener's direct-date event.
        findViewById<SearchDateViewContainer>(R.id.returnDatesLayout).setListener(object : SearchDateViewContainer.ReturnSearchViewCallback {
            override fun onDepartureClicked() {
                listener.onDirectDateClicked()
            }

            override fun onReturnClicked() {
                listener.onReturnDateClicked()
            }

            override fun onRemoveReturnClicked() {
                listener.onRemoveReturnClicked()
            }
        })

        setUpSearchButton()
    }

    fun setUpSearchButton() {
        findViewById<SearchButton>(R.id.searchButton).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                listener.onSearchButtonClicked()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Forwarded after the base detach so the presenter can react to this view leaving the
        // window.
        presenter.onDetachedFromWindow()
    }

    override fun setSimpleSearchViewListener(listener: SimpleSearchViewListener) {
        this.listener = listener
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(context)
    }

    /**
     * Refreshes all three child views from one view model, looking each one up again on every
     * update.
     */
    override fun updateView(viewModel: SimpleSearchFormViewModel) {
        findViewById<SearchPassengersAndTripClassView>(R.id.passengersView)
            .updateView(viewModel.passengers, viewModel.tripClass)
        findViewById<SearchDateViewContainer>(R.id.returnDatesLayout).updateView(viewModel.departDate,
            viewModel.returnDate, viewModel.returnEnabled)
        findViewById<SimpleSearchPlacesView>(R.id.placesView).updateView(viewModel.departurePlace, viewModel.arrivalPlace)
    }

    override fun showErrorToast(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Direction swaps are animated by the places view instead of going through a plain updateView
     * refresh.
     */
    override fun switchSimpleSearchDirections(departurePlace: PlaceAutocompleteItem, arrivalPlace: PlaceAutocompleteItem) {
        animateDirectionChange(departurePlace, arrivalPlace)
    }

    fun animateDirectionChange(newDeparturePlace: PlaceAutocompleteItem, newArrivalPlace: PlaceAutocompleteItem) {
        findViewById<SimpleSearchPlacesView>(R.id.placesView).animateDirectionChange(newDeparturePlace, newArrivalPlace)
    }

    /**
     * Redeclares the date events of BaseSearchViewListener and adds the place and swap events. The
     * search-button event used above comes from the base interface.
     */
    interface SimpleSearchViewListener : BaseSearchViewListener {
        fun onDepartureClicked()
        fun onArrivalClicked()
        override fun onDirectDateClicked()
        override fun onReturnDateClicked()
        override fun onRemoveReturnClicked()
        fun onSwitchDirectionsClicked()
    }
}
