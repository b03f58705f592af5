/*
 * Shows the guest counts in a RecyclerView and turns edits and apply-button taps into actions for
 * the presenter. The component passed to create supplies the presenter and is carried across
 * recreation in the snapshot. The adapter is built in onCreateView so that bindTo and
 * observeActions can use it, and it is attached to the list on the first bind.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbelor.core.R
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerFragment.Snapshot
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerMvpView.Action.ApplyClicked
import com.calbelor.ui.utils.kotlin.singleClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_guests_picker.*

class GuestsPickerFragment : BaseMvpFragment<GuestsPickerMvpView, GuestsPickerPresenter, Snapshot>(), GuestsPickerMvpView {

    companion object {

        /**
         * The component must be set here or by restoreStateFromSnapshot before createPresenter
         * runs, because reading the lateinit field unset throws.
         */
        fun create(component: GuestsPickerComponent): GuestsPickerFragment {
            val fragment = GuestsPickerFragment()
            fragment.component = component
            return fragment
        }
    }

    override val layoutId = R.layout.hl_fragment_guests_picker

    private lateinit var component: GuestsPickerComponent
    private lateinit var adapter: GuestsDataAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new adapter is made for each view creation, so a recreated view starts with an empty
        // adapter until the next bindTo.
        adapter = GuestsDataAdapter(resources)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guests.layoutManager = LinearLayoutManager(context)
        // With no item animator, rows change in place when new data is bound.
        guests.itemAnimator = null
        guests.setHasFixedSize(false)
    }

    override fun bindTo(data: GuestsData) {
        adapter.setData(data)
        // Attaching only once means later binds just push data through setData, while the list
        // keeps the same adapter.
        if (guests.adapter == null) {
            guests.adapter = adapter
        }
    }

    // Merges edits emitted by the adapter with taps on applyGuests into one action stream.
    override fun observeActions(): Observable<GuestsPickerMvpView.Action> {
        return Observable.merge(
            adapter.observeData().map(GuestsPickerMvpView.Action::GuestsDataChanged),
            applyGuests.singleClicks().map { ApplyClicked }
        )
    }

    override fun createPresenter() = component.presenter()

    // The snapshot holds only the component, so a restored fragment gets its presenter from the
    // same component.
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    data class Snapshot(val component: GuestsPickerComponent)
}
