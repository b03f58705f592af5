/*
 * Builds its presenter in onCreate from DaggerFiltersComponent, using a FragmentModule for itself,
 * and hands that presenter to the adapter as its row callback. createPresenter returns the
 * presenter built in onCreate rather than a new one, so the MVP base and the adapter share the
 * same instance. The view step sets up the list and the two buttons, and setData pushes new rows
 * into the adapter.
 */
package ru.cyvatix.screen.filters.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

/**
 * The flight filters: every filter of the results, applied as it changes. Apply closes the
 * screen, Reset resets all filters. Opened as an overlay:
 * `appRouter.openOverlay(FiltersFragment.newInstance())`.
 */
class FiltersFragment : BaseMvpFragment<FiltersContract.View, FiltersContract.Presenter>(), FiltersContract.View {

    private lateinit var adapter: FiltersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DaggerFiltersComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .presenter
        // The adapter is created once per fragment, before any view exists, so setData has an
        // adapter to fill whenever rows arrive.
        adapter = FiltersAdapter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.filters_title)
        val list = view.findViewById<RecyclerView>(R.id.rlFiltersList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<Button>(R.id.btnApply).setOnClickListener {
            // When the shared guard reports a double click, the tap is ignored; Reset uses the
            // same guard.
            if (!Hacks.needToPreventDoubleClick()) presenter.applyFiltersClicked()
        }
        view.findViewById<Button>(R.id.btnReset).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) presenter.resetFiltersClicked()
        }
    }

    override fun createPresenter(): FiltersContract.Presenter = presenter

    override fun setData(items: List<FiltersListItem>) {
        adapter.setItems(items)
    }

    companion object {
        fun newInstance(): FiltersFragment = FiltersFragment()
    }
}
