/*
 * Shows one search's results. onCreate builds the presenter from DaggerResultsComponent, and the
 * presenter then drives the view through showSearching, showResults, showEmpty and the error
 * calls. A single progressAnimator field carries the search bar across these calls: showSearching
 * starts a slow fill once, and finishProgress replaces it with a short run to the end. Taps on
 * tickets and on the sorting button reach the presenter only when Hacks.needToPreventDoubleClick
 * returns false.
 */
package ru.cyvatix.screen.results

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.results.di.DaggerResultsComponent
import ru.cyvatix.screen.results.utils.ResultsMenuType
import ru.cyvatix.screen.results.viewmodel.ResultsViewModel
import ru.cyvatix.screen.searching.SearchProgressHyperbolicInterpolator
import ru.cyvatix.screen.searching.SearchProgressLineInterpolator
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.sort.SortingType
import ru.cyvatix.ui.ResultsSideMenu
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.EmptyView
import ru.cyvatix.utils.Hacks

/**
 * The search results: the progress of the running search, then the tickets that pass the
 * filters in the chosen order, or the empty view when nothing was found. The side menu opens and
 * resets the filters; the sorting button opens the sorting picker.
 */
class ResultsFragment : BaseMvpFragment<ResultsContract.View, ResultsContract.Presenter>(), ResultsContract.View {

    private val adapter = ResultsAdapter { sign ->
        if (!Hacks.needToPreventDoubleClick()) presenter.ticketClicked(sign)
    }
    /**
     * Null until showSearching starts the bar, and null again after onDestroyView. While it is
     * set, showSearching does not restart the bar.
     */
    private var progressAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built with FragmentModule(this), so the graph gets this fragment; only the presenter is
        // kept, not the component.
        presenter = DaggerResultsComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .presenter
    }

    override fun createPresenter(): ResultsContract.Presenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.resultsList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ResultsFragment.adapter
        }
        view.findViewById<TextView>(R.id.sortButton).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) presenter.sortingClicked()
        }
        sideMenu().apply {
            setSubscribeButtonState(SubscribeButtonState.HIDDEN)
            hidePriceCalendar()
        }
        // super runs last. If the base class attaches the presenter here, as Mosby's MvpFragment
        // does, any show call made on attach finds the list and side menu ready.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cancelled before the view goes, so the animator stops writing to a bar that is being
        // destroyed. Nulling it lets the next view start a fresh bar.
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroyView()
    }

    override fun showSearching(foundCount: Int) {
        requireView().findViewById<EmptyView>(R.id.resultsEmptyView).visibility = View.GONE
        sideMenu().apply {
            visibility = View.VISIBLE
            setType(ResultsMenuType.SEARCHING)
            // A count of 0 leaves the side menu's count as it was.
            if (foundCount > 0) setFoundTicketsCount(foundCount)
        }
        if (progressAnimator == null) {
            progressAnimator = ObjectAnimator.ofInt(progressBar(), "progress", 0, PROGRESS_MAX).apply {
                duration = SEARCH_PROGRESS_DURATION
                interpolator = SearchProgressHyperbolicInterpolator()
                start()
            }
        }
    }

    override fun showResults(viewModel: ResultsViewModel) {
        finishProgress()
        requireView().findViewById<TextView>(R.id.resultsTitle).text = viewModel.title
        sideMenu().apply {
            setType(ResultsMenuType.RESULTS)
            stopProgressBar()
            setFoundTicketsCount(viewModel.foundCount)
            setFilteredTicketsCount(viewModel.filteredCount)
            setClearFiltersButtonEnabled(viewModel.filtersEnabled)
        }
        requireView().findViewById<EmptyView>(R.id.resultsEmptyView).visibility = View.GONE
        requireView().findViewById<View>(R.id.sortButton).visibility = View.VISIBLE
        adapter.items = viewModel.tickets
    }

    override fun showEmpty(title: String) {
        finishProgress()
        requireView().findViewById<TextView>(R.id.resultsTitle).text = title
        // The whole side menu and the sort button are hidden here, unlike in showSearchError,
        // which keeps them.
        sideMenu().visibility = View.GONE
        requireView().findViewById<View>(R.id.sortButton).visibility = View.GONE
        requireView().findViewById<EmptyView>(R.id.resultsEmptyView).apply {
            setType(EmptyView.TYPE_RESULTS)
            visibility = View.VISIBLE
        }
        adapter.items = emptyList()
    }

    override fun showSearchError() {
        finishProgress()
        // The side menu's own progress bar stops too; the list keeps whatever it showed before the
        // error.
        sideMenu().stopProgressBar()
        Toast.makeText(requireContext(), R.string.results_search_error, Toast.LENGTH_SHORT).show()
    }

    override fun setSubscribeButtonState(state: SubscribeButtonState) {
        sideMenu().setSubscribeButtonState(state)
    }

    override fun showSubscriptionError() {
        Toast.makeText(requireContext(), R.string.subscription_failed, Toast.LENGTH_SHORT).show()
    }

    override fun showSortingType(type: SortingType) {
        requireView().findViewById<TextView>(R.id.sortButton).text =
            getString(R.string.results_sort, getString(type.title))
    }

    /**
     * Runs the bar on from where the search left it to the end.
     */
    private fun finishProgress() {
        // With no animator set there is nothing to finish, for example when results come without
        // an earlier showSearching.
        val running = progressAnimator ?: return
        // Cancel leaves the bar at the progress it had reached, which the lines below read.
        running.cancel()
        val bar = progressBar()
        // The new animator replaces the field, so a second finishProgress call cancels this one
        // and starts again from wherever it got to.
        progressAnimator = ObjectAnimator.ofInt(bar, "progress", 0, PROGRESS_MAX).apply {
            duration = FINISH_PROGRESS_DURATION
            // The reached fraction goes to SearchProgressLineInterpolator: progress 400 of 1000
            // gives 0.4f.
            interpolator = SearchProgressLineInterpolator(0f, bar.progress / PROGRESS_MAX.toFloat())
            start()
        }
    }

    /**
     * Looked up on each call; requireView throws IllegalStateException when no view exists.
     */
    private fun progressBar(): ProgressBar = requireView().findViewById(R.id.searchProgress)

    private fun sideMenu(): ResultsSideMenu = requireView().findViewById(R.id.resultsSideMenu)

    private companion object {
        const val PROGRESS_MAX = 1000
        const val SEARCH_PROGRESS_DURATION = 30_000L
        const val FINISH_PROGRESS_DURATION = 300L
    }
}
