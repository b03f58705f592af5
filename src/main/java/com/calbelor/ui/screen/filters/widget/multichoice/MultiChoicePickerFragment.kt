/*
 * Base for the multi-choice pickers: shows the filter's items in a list and forwards item taps
 * from the adapter. It returns its DI component as the snapshot and takes the component back on
 * restore. The component is built in onCreate only when none is set yet, and bindTo replaces the
 * adapter's items with each new model.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.chain.choice.MultiChoicePickerAdapter
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import io.reactivex.Observable

/**
 * A multi-choice picker (chains, districts, agencies), opened over the filters screen; each tap
 * enables or disables an item. The component, built once by [buildComponent], is the snapshot.
 */
abstract class MultiChoicePickerFragment<V : MultiChoicePickerView, P : MvpPresenter<V>, C : Any> :
    BaseMvpFragment<V, P, C>(), MultiChoicePickerView {

    override val layoutId: Int = R.layout.hl_fragment_multi_choice_picker

    protected lateinit var component: C

    private val adapter = MultiChoicePickerAdapter()

    /**
     * Read from the adapter during construction, which works because adapter is declared and
     * initialized above.
     */
    override val itemsClicks: Observable<MultiChoiceItemView.OnItemClick> = adapter.itemsClicks

    protected abstract fun buildComponent(): C

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps a component already put back by restoreStateFromSnapshot instead of building a
        // second one.
        if (!this::component.isInitialized) {
            component = buildComponent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list gets its layout manager and adapter before super.onViewCreated runs.
        view.findViewById<RecyclerView>(R.id.multiChoiceList).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun takeSnapshot(): C = component

    override fun restoreStateFromSnapshot(snapshot: C) {
        component = snapshot
    }

    override fun bindTo(model: MultiChoiceFilterModel.Initialized) {
        adapter.items = model.items
    }
}
