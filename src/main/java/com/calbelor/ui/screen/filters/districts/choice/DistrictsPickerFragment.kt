package com.calbelor.ui.screen.filters.districts.choice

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
 * The districts picker, opened over the filters screen; each tap enables or disables a district.
 */
class DistrictsPickerFragment : BaseMvpFragment<DistrictsPickerView, DistrictsPickerPresenter, DistrictsPickerComponent>(),
    DistrictsPickerView {

    override val layoutId: Int = R.layout.hl_fragment_multi_choice_picker

    private lateinit var component: DistrictsPickerComponent

    private val adapter = MultiChoicePickerAdapter()

    override val itemsClicks: Observable<MultiChoiceItemView.OnItemClick> = adapter.itemsClicks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!this::component.isInitialized) {
            component = DaggerDistrictsPickerComponent.builder()
                .districtsPickerDependencies(DistrictsPickerDependenciesComponent.create())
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

    override fun createPresenter(): DistrictsPickerPresenter = component.presenter()

    override fun takeSnapshot(): DistrictsPickerComponent = component

    override fun restoreStateFromSnapshot(snapshot: DistrictsPickerComponent) {
        component = snapshot
    }

    override fun bindTo(model: MultiChoiceFilterModel.Initialized) {
        adapter.items = model.items
    }

    companion object {
        fun create() = DistrictsPickerFragment()
    }
}
