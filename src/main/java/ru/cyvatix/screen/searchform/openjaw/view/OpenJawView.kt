/*
 * Builds the multi-city form in code: leg rows, add and remove buttons, passengers and search, all
 * made once in init. The presenter pushes a view model through updateView, which rebuilds only the
 * leg rows. Every tap goes back through listener, which the presenter sets with
 * setOpenJawSearchViewListener. Saved state wraps the parent's state so the presenter can add its
 * own.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout
import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchButton
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchPassengersAndTripClassView
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchPlacesView.Companion.placeText
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks

/**
 * The multi-city form: one row a leg (origin, destination, date), the buttons that add and remove
 * the last leg, passengers and the search button. Each leg's views carry the tags
 * "openJawDeparture<n>", "openJawArrival<n>" and "openJawDate<n>".
 */
@SuppressLint("ViewConstructor")
class OpenJawView(
    context: Context,
    private val component: SearchFormViewComponent,
    private val passClickedListener: () -> Unit
) : MvpFrameLayout<OpenJawMvpView, OpenJawSearchFormPresenter>(context), OpenJawMvpView {

    /**
     * Must be set before any tap; a tap while it is unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OpenJawSearchViewListener

    /**
     * Only this container is rebuilt by updateView; the buttons below it stay in place.
     */
    private val segmentsLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val passengersView = SearchPassengersAndTripClassView(context, null).apply { id = R.id.openJawPassengersView }

    init {
        // The id lets Android save and restore this view's state, since views without an id are
        // skipped.
        id = R.id.openJawView
        val addButton = Button(context).apply {
            id = R.id.addOpenJawSegment
            setText(R.string.search_form_add_segment)
            setOnClickListener { listener.onAddOpenJawSegmentClicked() }
        }
        val removeButton = Button(context).apply {
            id = R.id.removeOpenJawSegment
            setText(R.string.search_form_remove_segment)
            setOnClickListener { listener.onRemoveOpenJawSegmentClicked() }
        }
        val searchButton = SearchButton(context, null).apply {
            id = R.id.openJawSearchButton
            setText(R.string.search_form_search)
            setOnClickListener {
                // The search tap and the passengers tap go through only when this check returns
                // false; the add and remove buttons have no such guard.
                if (!Hacks.needToPreventDoubleClick()) {
                    listener.onSearchButtonClicked()
                }
            }
        }
        passengersView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                passClickedListener()
            }
        }
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(segmentsLayout)
            addView(LinearLayout(context).apply {
                addView(addButton)
                addView(removeButton)
            })
            addView(passengersView)
            addView(searchButton)
        })
    }

    /**
     * Each call asks the component for a new presenter, because that component builds one per
     * call.
     */
    override fun createPresenter(): OpenJawSearchFormPresenter = component.getOpenJawSearchFormPresenter()

    override fun setOpenJawSearchViewListener(listener: OpenJawSearchViewListener) {
        this.listener = listener
    }

    override fun updateView(searchFormViewModel: OpenJawSearchFormViewModel) {
        // Rows are dropped and rebuilt from the model on every update, so the shown legs always
        // match its segment list; index n ties a row's tags and taps to leg n.
        segmentsLayout.removeAllViews()
        searchFormViewModel.segments.forEachIndexed { index, segment ->
            segmentsLayout.addView(LinearLayout(context).apply {
                addView(field("openJawDeparture$index", placeText(context, segment.departurePlace, R.string.search_form_origin_hint)) {
                    listener.onOpenJawDepartPlaceClicked(index)
                })
                addView(field("openJawArrival$index", placeText(context, segment.arrivalPlace, R.string.search_form_destination_hint)) {
                    listener.onOpenJawArrivalPlaceClicked(index)
                })
                // A leg without a date shows the hint text in its place.
                addView(field("openJawDate$index", segment.date ?: context.getString(R.string.search_form_depart_date_hint)) {
                    listener.onOpenJawDateClicked(index)
                })
            })
        }
        passengersView.updateView(searchFormViewModel.passengers, searchFormViewModel.tripClass)
    }

    override fun showErrorToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(context)
    }

    override fun onSaveInstanceState(): Parcelable =
        presenter.onSaveInstanceState(OpenJawViewSavedState(super.onSaveInstanceState()))

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a state this view saved is unwrapped; anything else goes straight to the parent.
        if (state is OpenJawViewSavedState) {
            super.onRestoreInstanceState(state.superState)
            presenter.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    private fun field(viewTag: String, value: String, onClick: () -> Unit) = TextView(context).apply {
        tag = viewTag
        text = value
        minHeight = resources.getDimensionPixelSize(R.dimen.search_form_row_height)
        // Zero width with weight 1 splits each leg row equally among its three fields.
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        setOnClickListener { onClick() }
    }

    interface OpenJawSearchViewListener {
        fun onSearchButtonClicked()
        fun onAddOpenJawSegmentClicked()
        fun onRemoveOpenJawSegmentClicked()
        fun onOpenJawDepartPlaceClicked(segmentNumber: Int)
        fun onOpenJawArrivalPlaceClicked(segmentNumber: Int)
        fun onOpenJawDateClicked(segmentNumber: Int)
    }
}
