package com.calbelor.ui.screen.filters.chain.choice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import io.reactivex.Observable

/**
 * The hotel chains picker, opened over the filters screen; each tap enables or disables a chain.
 */
class ChainsPickerFragment : BaseMvpFragment<ChainsPickerView, ChainsPickerPresenter, ChainsPickerComponent>(),
    ChainsPickerView {

    override val layoutId: Int = R.layout.hl_fragment_multi_choice_picker

    private lateinit var component: ChainsPickerComponent

    private val adapter = MultiChoicePickerAdapter()

    override val itemsClicks: Observable<MultiChoiceItemView.OnItemClick> = adapter.itemsClicks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!this::component.isInitialized) {
            component = DaggerChainsPickerComponent.builder()
                .chainsPickerDependencies(ChainsPickerDependenciesComponent.create())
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

    override fun createPresenter(): ChainsPickerPresenter = component.presenter()

    override fun takeSnapshot(): ChainsPickerComponent = component

    override fun restoreStateFromSnapshot(snapshot: ChainsPickerComponent) {
        component = snapshot
    }

    override fun bindTo(model: MultiChoiceFilterModel.Initialized) {
        adapter.items = model.items
    }

    companion object {
        fun create() = ChainsPickerFragment()
    }
}
