/*
 * Fragment that shows the gate list for the presenter. The presenter comes from the component,
 * which is set either through create() or by restoring a snapshot. bindTo turns the gate-selector
 * item into row models. Selections come straight from the adapter's relay.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemModel
import io.reactivex.Observable

class ReviewGateSelectorFragment :
    BaseMvpFragment<ReviewGateSelectorMvpView, ReviewGateSelectorPresenter, ReviewGateSelectorFragment.Snapshot>(),
    ReviewGateSelectorMvpView {

    /**
     * The adapter is created with the fragment rather than the view, so its relay and data live as
     * long as the fragment instance.
     */
    private val adapter = ReviewGateSelectorAdapter()
    /**
     * create() or restoreStateFromSnapshot must set this before createPresenter runs. Otherwise
     * the lateinit read throws UninitializedPropertyAccessException.
     */
    private lateinit var component: ReviewGateSelectorComponent

    override val layoutId: Int
        get() = R.layout.hl_fragment_review_gate_selector

    override fun observeSelections(): Observable<ReviewGateItemModel> = adapter.observeSelections()

    override fun createPresenter(): ReviewGateSelectorPresenter = component.presenter()

    override fun bindTo(model: DetailedReviewsModel.ViewModel.Item.GateSelector) {
        // A row is marked selected when its id equals selectedGate's id. For example, gates with
        // ids 1, 2 and 3 with gate 2 selected give the flags false, true, false. If ids repeat,
        // several rows can be marked.
        adapter.updateData(model.gates.map { ReviewGateItemModel(it, it.id == model.selectedGate.id) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.gatesList).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.gatesList).adapter = adapter
    }

    /**
     * The snapshot carries the component so that restoreStateFromSnapshot can put it back for
     * createPresenter.
     */
    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    companion object {
        /**
         * This is the factory to use, since the plain constructor leaves the component unset.
         */
        fun create(component: ReviewGateSelectorComponent): ReviewGateSelectorFragment = ReviewGateSelectorFragment().apply {
            this.component = component
        }
    }

    data class Snapshot(
        val component: ReviewGateSelectorComponent
    )

}
