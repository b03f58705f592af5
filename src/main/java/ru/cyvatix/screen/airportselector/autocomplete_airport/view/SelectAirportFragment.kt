/*
 * Fragment that shows an airport/place autocomplete list and forwards user actions to an injected
 * SelectAirportPresenter, which calls back through SelectAirportMvpView. Arguments are read once
 * in onCreate and pushed into the presenter. The view setup then picks a tablet or phone header,
 * sets its hint from pickerType and wires the RecyclerView and adapter. The presenter later
 * replaces the list through the two update methods, and the keyboard is hidden on pause and
 * teardown.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.airportselector.autocomplete_airport.dependency.DaggerSelectAirportComponent
import ru.cyvatix.screen.airportselector.autocomplete_airport.presenter.SelectAirportPresenter
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.SelectAirportAdapter
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.ZoneDecorator
import ru.cyvatix.ui.dialogs.ProgressDialogWindow
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AndroidUtils

class SelectAirportFragment : BaseMvpFragment<SelectAirportMvpView, SelectAirportPresenter>(),
		SelectAirportMvpView {

	private var pickerType = 0
	private lateinit var selectAirportAdapter: SelectAirportAdapter
	private lateinit var autocompleteView: AutocompleteView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Keeps the fragment instance, and so the injected presenter and pickerType, across
		// configuration changes.
		retainInstance = true

		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

		// Injection must come before loadArgs, which writes pickerType, placesType and requestCode
		// into the presenter.
		inject()
		loadArgs()
	}

	private fun inject() {
		presenter = DaggerSelectAirportComponent.builder()
				.appComponent(appComponent())
				.fragmentModule(FragmentModule(this))
				.build()
				.selectAirportPresenter
	}

	override fun createPresenter(): SelectAirportPresenter {
		return presenter
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
		return inflater.inflate(R.layout.select_airport_fragment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (isTablet) {
			autocompleteView = view.findViewById(R.id.select_airport_tablet_header)
			// pickerType is already set here because loadArgs ran in onCreate.
			autocompleteView.initBackground(pickerType)
			title = chooseTitle()
		} else {
			autocompleteView = view.findViewById(R.id.autocompletePhoneView)
		}
		autocompleteView.hintText = makeHintText()
		setUpViews(view)
	}

	private fun chooseTitle(): String {
		// Maps 301 and 302 to their own string resources; any other value, including the default 0
		// when no arguments exist, uses the price-map city hint.
		return getString(when (pickerType) {
			301 -> R.string.hint_text_destination
			302 -> R.string.hint_text_origin
			else -> R.string.hint_text_price_map_city
		})
	}

	private fun makeHintText(): String {
		return if (AndroidUtils.isTablet(activity)) {
			getString(R.string.hint_text_tablet, createPlacesTypesString(getString(R.string.hint_text_country_vi)))
		} else {
			chooseTitle()
		}
	}

	override fun showErrorLoadingToast(throwable: Throwable) {
		Toasts.showErrorLoading(activity, throwable)
	}

	override fun showProgressDialog() {
		val progressDialog = ProgressDialogWindow()
		progressDialog.isCancelable = false
		createDialog(progressDialog)
	}

	override fun updateItemsWithoutAnimation(autocompleteItems: List<AutocompleteItem>, text: String) {
		selectAirportAdapter.items = autocompleteItems
		selectAirportAdapter.highlightedString = text
		// Refreshes the whole list, so each visible row rebinds with the new highlight.
		selectAirportAdapter.notifyDataSetChanged()
	}

	override fun onPause() {
		hideKeyboard()
		super.onPause()
	}

	override fun onDestroyView() {
		hideKeyboard()
		super.onDestroyView()
	}

	override fun onDestroy() {
		hideKeyboard()
		super.onDestroy()
	}

	override fun hideKeyboard() {
		activity?.apply {
			AndroidUtils.hideSoftKeyboard(this)
			autocompleteView.removeFocus()
		}
	}

	override fun updateItemsWithAnimation(autocompleteItems: List<AutocompleteItem>, appearWithMovableAnimation: Boolean) {
		// Clears the highlight before the swap so animated rows show no matched text.
		selectAirportAdapter.highlightedString = ""
		selectAirportAdapter.swapItems(autocompleteItems, appearWithMovableAnimation)
		// Scrolls to the top so the new first results are visible.
		requireView().findViewById<RecyclerView>(R.id.rvSelectedAirport).scrollToPosition(0)
	}

	override fun onBackPressed(): Boolean {
		// Back first closes an open dialog and consumes the event; only with no dialog does the
		// base handling run.
		return if (dialogIsVisible()) {
			dismissDialog()
			true
		} else {
			super.onBackPressed()
		}
	}

	private fun loadArgs() {
		arguments?.let {
			pickerType = it.getInt(EXTRA_PICKER_TYPE)
			presenter.pickerType = pickerType
			presenter.placesType = it.getStringArray(EXTRA_SEARCH_TYPES)
			presenter.requestCode = it.getString(EXTRA_REQUEST_CODE)
		}
	}

	/**
	 * Joins the hint words for pickerType into one phrase. Items are separated by the comma
	 * resource and a space, except that the last two are joined by the or-separator with spaces.
	 * For 301 this gives airport, comma, city, or-separator, country. For 302 it gives airport,
	 * or-separator, city. Any other type yields the city hint alone with no separators.
	 */
	private fun createPlacesTypesString(country: String): String {
		val builder = StringBuilder()
		val placesTypes = when (pickerType) {
			301 -> listOf("airport", "city", "country")
			302 -> listOf("airport", "city")
			else -> listOf("city")
		}
		val hints = placesTypes.map {
			when (it) {
				"airport" -> getString(R.string.hint_text_airport)
				"city" -> getString(R.string.hint_text_city)
				"country" -> country
				else -> getString(R.string.hint_text_airport)
			}
		}
		hints.forEachIndexed { index, item ->
			builder.append(item)
			if (index != hints.size - 1) {
				if (index == hints.size - 2) {
					builder.apply {
						append(" ")
						append(getString(R.string.or_separator))
						append(" ")
					}
				} else {
					builder.apply {
						append(getString(R.string.symbol_comma))
						append(" ")
					}
				}
			}
		}
		return builder.toString()
	}

	private fun setUpViews(view: View) {
		requireView().findViewById<RecyclerView>(R.id.rvSelectedAirport).apply {
			setHasFixedSize(false)
			// Dropping focus on touch lets the keyboard go away while scrolling. Returning false
			// leaves the event to the RecyclerView so scrolling still works.
			setOnTouchListener { _, _ ->
				autocompleteView.removeFocus()
				false
			}
			activity?.let {
				addItemDecoration(ZoneDecorator(it))
			}
			val layoutManager = LinearLayoutManager(context)
			setLayoutManager(layoutManager)
		}

		// Focus the input once, after the first layout pass
		view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

			override fun onGlobalLayout() {
				// The listener removes itself first, so later layout passes do not refocus the
				// input.
				view.viewTreeObserver.removeOnGlobalLayoutListener(this)
				autocompleteView.focusOnEditText()
			}
		})
		createRecyclerViewAdapter()
	}

	private fun createRecyclerViewAdapter() {
		// Row clicks go to the presenter, and the anywhere item calls presenter.onAnywhereClicked.
		selectAirportAdapter = SelectAirportAdapter(presenter, presenter::onAnywhereClicked)

		requireView().findViewById<RecyclerView>(R.id.rvSelectedAirport).apply {
			adapter = selectAirportAdapter
		}
	}

	companion object {

		private const val EXTRA_PICKER_TYPE = "extra_picker_type"
		private const val EXTRA_REQUEST_CODE = "extra_request_code"
		private const val EXTRA_SEARCH_TYPES = "extra_search_types"

		/**
		 * Stores the picker type, request code and place types in the fragment arguments under the
		 * keys that loadArgs reads back in onCreate.
		 */
		fun newInstance(pickerType: Int, placesTypes: Array<String>, requestCode: String?) = SelectAirportFragment().apply {
			arguments = bundleOf(EXTRA_PICKER_TYPE to pickerType, EXTRA_REQUEST_CODE to requestCode,
					EXTRA_SEARCH_TYPES to placesTypes)
		}
	}
}
