/*
 * Hosts the target picker list. The adapter draws each ViewModel and puts row taps on a relay that
 * is exposed as viewActions for the presenter. The component is built lazily from the open source
 * in the arguments and kept across recreation through Snapshot, so a restored fragment gets its
 * presenter from the same component.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class DistanceTargetPickerFragment :
    BaseMvpFragment<DistanceTargetPickerView, DistanceTargetPickerPresenter, DistanceTargetPickerFragment.Snapshot>(),
    DistanceTargetPickerView {

    data class Snapshot(val component: DistanceTargetPickerComponent)

    override val layoutId: Int = R.layout.hl_fragment_distance_target_picker

    private var component: DistanceTargetPickerComponent? = null

    private val viewActionsRelay = PublishRelay.create<DistanceTargetPickerView.ViewAction>()

    /**
     * Created with the fragment, not with its view, so the same adapter and relay outlive view
     * recreation and are attached again in onViewCreated.
     */
    private val adapter = DistanceTargetPickerAdapter(viewActionsRelay)

    override val viewActions: Observable<DistanceTargetPickerView.ViewAction> = viewActionsRelay

    override fun createPresenter(): DistanceTargetPickerPresenter = requireComponent().presenter()

    override fun takeSnapshot(): Snapshot = Snapshot(requireComponent())

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    /**
     * Returns the restored or cached component; otherwise builds one from the arguments and caches
     * it.
     */
    private fun requireComponent(): DistanceTargetPickerComponent =
        component ?: DistanceTargetPickerComponent.create(openSource()).also { component = it }

    private fun openSource(): DistanceTargetPickerOpenSource =
        requireArguments().getSerializable(ARG_OPEN_SOURCE) as DistanceTargetPickerOpenSource

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DistanceTargetPickerFragment.adapter
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun bindTo(model: DistanceTargetPickerView.ViewModel) {
        // The whole item list is replaced on each model.
        adapter.bindTo(model.items)
    }

    companion object {
        private const val ARG_OPEN_SOURCE = "open_source"

        /**
         * The only way to supply the open source argument; a fragment made any other way fails in
         * openSource.
         */
        fun create(openSource: DistanceTargetPickerOpenSource): DistanceTargetPickerFragment =
            DistanceTargetPickerFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_OPEN_SOURCE, openSource) }
            }
    }
}
