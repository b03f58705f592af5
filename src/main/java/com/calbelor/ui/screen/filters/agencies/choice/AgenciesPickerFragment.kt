package com.calbelor.ui.screen.filters.agencies.choice

import android.os.Bundle
import com.calbelor.ui.screen.filters.chain.choice.MultiChoicePickerAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import io.reactivex.Observable

/**
 * The booking agencies picker, opened over the filters screen; each tap enables or disables an agency.
 */
class AgenciesPickerFragment : BaseMvpFragment<AgenciesPickerView, AgenciesPickerPresenter, AgenciesPickerComponent>(),
    AgenciesPickerView {

    override val layoutId: Int = R.layout.hl_fragment_multi_choice_picker

    private lateinit var component: AgenciesPickerComponent

    private val adapter = MultiChoicePickerAdapter()

    override val itemsClicks: Observable<MultiChoiceItemView.OnItemClick> = adapter.itemsClicks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!this::component.isInitialized) {
            component = DaggerAgenciesPickerComponent.builder()
                .agenciesPickerDependencies(AgenciesPickerDependenciesComponent.create())
                .build()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.multiChoiceList).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createPresenter(): AgenciesPickerPresenter = component.presenter()

    override fun takeSnapshot(): AgenciesPickerComponent = component

    override fun restoreStateFromSnapshot(snapshot: AgenciesPickerComponent) {
        component = snapshot
    }

    override fun bindTo(model: MultiChoiceFilterModel.Initialized) {
        adapter.items = model.items
    }

    companion object {
        fun create() = AgenciesPickerFragment()
    }
}
