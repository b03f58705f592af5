/*
 * Screen that hosts the airport picker list. onCreate builds the presenter from its Dagger
 * component, gives it the segment index from the arguments and creates the adapter with the
 * presenter as callback. onViewCreated wires the list and the Apply button, and setData pushes
 * each new row list into the adapter. createPresenter only returns the instance built in onCreate,
 * so onCreate must run before the base class asks for it.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.airports.picker.adapter.AirportFiltersPickerAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

/**
 * Picks the airports the results may use; checks apply at once, Apply closes the picker.
 */
class AirportFiltersPickerFragment :
    BaseMvpFragment<AirportFiltersPickerContract.View, AirportFiltersPickerContract.Presenter>(),
    AirportFiltersPickerContract.View {

    private lateinit var adapter: AirportFiltersPickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DaggerAirportFiltersPickerComponent.builder()
            .appComponent(appComponent())
            .build()
            .presenter
        // The index is set right after the presenter exists and before any view attaches, so the
        // interactor already knows which airports to list when the presenter subscribes.
        presenter.segmentIndexSelected(requireArguments().getInt(ARG_KEY_SEGMENT_INDEX))
        // The adapter lives as long as the fragment, so a recreated view reuses it.
        adapter = AirportFiltersPickerAdapter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.filters_title_airports)
        val list = view.findViewById<RecyclerView>(R.id.rlFiltersList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<Button>(R.id.btnApply).setOnClickListener {
            // As with the rows, a click that Hacks counts as a double click is ignored.
            if (!Hacks.needToPreventDoubleClick()) presenter.applyClicked()
        }
    }

    override fun createPresenter(): AirportFiltersPickerContract.Presenter = presenter

    override fun setData(items: List<FiltersListItem>) {
        adapter.setItems(items)
    }

    companion object {
        private const val ARG_KEY_SEGMENT_INDEX = "segment_index"

        /**
         * The airports of the open-jaw segment, or of the whole ticket by default.
         */
        fun create(segmentIndex: Int = AirportFiltersPickerInteractor.NO_SEGMENT): AirportFiltersPickerFragment =
            AirportFiltersPickerFragment().apply {
                // The index is kept in the arguments Bundle, which Android restores with the
                // fragment, so it is still there in a later onCreate.
                arguments = Bundle().apply { putInt(ARG_KEY_SEGMENT_INDEX, segmentIndex) }
            }
    }
}
