/*
 * Lets the user pick a hotel by typing. Each text change rebuilds the list from the search
 * stream's current value, and a tap writes the hotel's name into the hotel-name filter and goes
 * back. It reads shared state straight from the app-wide components. The click subscription lives
 * from onViewCreated to onDestroyView.
 */
package com.calbelor.ui.screen.filters.name.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.name.picker.adapter.HotelNameSearchAdapter
import io.reactivex.disposables.Disposable

/**
 * The hotel-name picker, opened over the filters screen: typing lists the search's hotels whose
 * names contain the text; choosing one sets the hotel-name filter to its name and closes the picker.
 */
class HotelNamePickerFragment : Fragment() {

    /**
     * Created with the fragment, so it outlives each view; bindTo replaces its content on every
     * change.
     */
    private val adapter = HotelNameSearchAdapter()

    private var clicks: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.hl_fragment_hotel_name_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.hotelNameList).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        val input = view.findViewById<EditText>(R.id.hotelNameInput)
        input.doAfterTextChanged { bindTo(viewModel(it?.toString().orEmpty())) }
        // Binds once with the current text so the list shows before the first edit. An empty input
        // matches every hotel.
        bindTo(viewModel(input.text.toString()))
        clicks = adapter.observeClicks().subscribe { item ->
            CoreFiltersComponent.get().filtersRepository().filters?.hotelNameFilter?.params = HotelNameFilter.Params(item.name)
            ApplicationComponent.get().appRouter().back()
        }
    }

    override fun onDestroyView() {
        clicks?.dispose()
        super.onDestroyView()
    }

    private fun viewModel(text: String): HotelNamePickerViewModel.Search {
        // Reads the stream's current value once; no value, or anything but Results, gives an empty
        // list. Matching trims the typed text and ignores case, so "  oak" matches "Old Oak Inn".
        // Matches are then sorted by name.
        val hotels = (CalbelorSdkComponent.get().searchRepository().searchStream.value as? Search.Results)?.hotels.orEmpty()
        return HotelNamePickerViewModel.Search(
            hotels.map { it.hotel }
                .filter { it.name.contains(text.trim(), ignoreCase = true) }
                .sortedBy { it.name }
                .map { HotelNamePickerViewModel.Search.SearchItem(it.id.toLong(), it.name) }
        )
    }

    private fun bindTo(viewModel: HotelNamePickerViewModel.Search) {
        adapter.bindTo(getString(R.string.hl_hotel_name_picker_title), viewModel.items)
    }
}
