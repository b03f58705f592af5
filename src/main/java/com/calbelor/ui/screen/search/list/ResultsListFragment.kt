/*
 * Shows the results list through a presenter that can outlive the fragment. The presenter comes
 * from a ResultsListComponent, which is made when first needed or taken from a restored snapshot.
 * It is destroyed only when this fragment ends for good while still owning it. Rows reach the
 * RecyclerView through the adapter, and taps leave through the adapter too.
 */
package com.calbelor.ui.screen.search.list

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.search.list.di.ResultsListComponent
import com.calbelor.ui.view.hotel.HotelListItemDecoration
import io.reactivex.Observable

/**
 * The search results as a list; its component is built from the static holders.
 */
class ResultsListFragment :
    BaseMvpFragment<ResultsListView, ResultsListPresenter, ResultsListFragment.Snapshot>(),
    ResultsListView {

    data class Snapshot(val component: ResultsListComponent)

    override val layoutId: Int = R.layout.hl_fragment_results_list

    private var component: ResultsListComponent? = null

    /**
     * Runs from 0 to 1 over 800 ms, then back to 0 over the next 800 ms, and repeats forever; the
     * adapter's price placeholders share it.
     */
    private val shimmerAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = SHIMMER_DURATION_MS
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    private lateinit var adapter: ResultsListAdapter

    /**
     * True while this fragment owns the presenter. It is set when the presenter is made or the
     * fragment starts, and cleared when a snapshot hands the presenter on.
     */
    private var presenterCreated = false

    override fun createPresenter(): ResultsListPresenter = requireComponent().presenter().also { presenterCreated = true }

    // The presenter goes with the snapshot to the fragment restored from it, unless this one starts again.
    override fun takeSnapshot(): Snapshot = Snapshot(requireComponent()).also { presenterCreated = false }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    private fun requireComponent(): ResultsListComponent =
        component ?: ResultsListComponent.create().also { component = it }

    /**
     * The adapter is made before super.onViewCreated, because bindTo and observeViewActions read
     * this lateinit field. The shimmer starts with each new view and is cancelled in
     * onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ResultsListAdapter(shimmerAnimator)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(HotelListItemDecoration(resources))
            adapter = this@ResultsListFragment.adapter
        }
        shimmerAnimator.start()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        presenterCreated = true
    }

    override fun onDestroyView() {
        shimmerAnimator.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change keeps the presenter for the recreated fragment. Otherwise it is
        // destroyed here, which ends the interactor's observing.
        if (activity?.isChangingConfigurations != true && presenterCreated) {
            presenter.destroy()
        }
    }

    override fun bindTo(items: List<Any>) {
        adapter.bindTo(items)
    }

    override fun observeViewActions(): Observable<ResultsListView.ViewAction> = adapter.observeViewActions()

    companion object {
        private const val SHIMMER_DURATION_MS = 800L

        fun create(): ResultsListFragment = ResultsListFragment()
    }
}
