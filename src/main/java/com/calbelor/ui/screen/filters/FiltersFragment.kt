/*
 * Shows the hotel filter screen as an MVP view. It builds a Dagger component, hands that
 * component's presenter to the base fragment, and renders the presenter's view models into a
 * RecyclerView, a reset button, and either the show-hotels button or the app bar subtitle. Phones
 * and other devices differ: on phones the show-hotels button is visible, reset also clears sort,
 * and the hotel count goes on the button. Clicks return to the presenter through the Observable
 * methods. A Snapshot carries the component and the list scroll state, and
 * restoreStateFromSnapshot stores them for setUpFilterList to apply.
 */
package com.calbelor.ui.screen.filters

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.addBottomPadding
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.getBottomMargin
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import java.text.NumberFormat

import kotlinx.android.synthetic.main.hl_fragment_filters.*

import timber.log.Timber

class FiltersFragment :
    BaseMvpFragment<FiltersContract.View, FiltersPresenter, FiltersFragment.Snapshot>(),
    FiltersContract.View {

    override val layoutId: Int
        get() = R.layout.hl_fragment_filters

    override fun hasSupportActionBar(): Boolean = AndroidUtils.isPhone(context)

    /**
     * Set either by injectDependencies or from a snapshot; createPresenter and takeSnapshot read
     * it, so one of those must run first.
     */
    private lateinit var filtersComponent: FiltersComponent
    private lateinit var filtersAdapter: FiltersAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Scroll state taken from a snapshot; while null, setUpFilterList restores nothing.
     */
    private var layoutManagerState: Parcelable? = null

    /**
     * Turns base-class navigation icon callbacks into a stream; a PublishRelay never errors or
     * completes, and taps made before anyone subscribes are dropped.
     */
    private val navigationIconClicksStream: PublishRelay<Unit> = PublishRelay.create()

    override fun injectDependencies() {
        filtersComponent = DaggerFiltersComponent.builder()
            .filtersDependencies(
                DaggerFiltersDependenciesComponent.builder()
                    .applicationApi(ApplicationComponent.get())
                    .coreProfileApi(CoreProfileComponent.get())
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .filtersAnalyticsApi(FiltersAnalyticsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .searchAnalyticsApi(SearchAnalyticsComponent.get())
                    .build()
            )
            .build()
        // restoreStateFromSnapshot rebuilds the adapter the same way, from the kept component.
        filtersAdapter = FiltersAdapter(filtersComponent)
    }

    override fun createPresenter(): FiltersPresenter = filtersComponent.presenter()

    /**
     * The single reset button feeds exactly one of the two reset streams: on non-phones it means
     * filters only, and this other stream is empty and completes at once.
     */
    override fun resetFiltersClicks(): Observable<Unit> =
        if (!AndroidUtils.isPhone(context)) {
            resetFiltersButton.singleClicks()
        } else {
            Observable.empty()
        }

    /**
     * On phones the same button resets filters and sort, matching bindFiltersState, which also
     * enables it when only sort has changed.
     */
    override fun resetFiltersAndSortClicks(): Observable<Unit> =
        if (AndroidUtils.isPhone(context)) {
            resetFiltersButton.singleClicks()
        } else {
            Observable.empty()
        }

    override fun showHotelsClicks(): Observable<Unit> = showHotelsButton.singleClicks()

    override fun navigationIconClicks(): Observable<Unit> = navigationIconClicksStream

    /**
     * Order matters: adjustOffsets tests the button visibility that setUpAppBar sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAppBar()
        adjustOffsets()
        setUpFilterList()
    }

    private fun setUpAppBar() {
        if (AndroidUtils.isPhone(context)) {
            showHotelsButton.visibility = View.VISIBLE
            appBar?.setNavigationMode(2)
        } else {
            // Off phones the app bar sits flush, with zero content insets and zero padding.
            appBar?.setContentInsetsAbsolute(0, 0)
            appBar?.setPadding(0, 0, 0, 0)
        }

    }

    /**
     * Pads the list bottom by the button height plus its bottom margin, read only after measuring
     * because height is 0 before layout. For example, height 48 and margin 16 give 64 px. The
     * subscription is disposed with the fragment.
     */
    private fun adjustOffsets() {
        if (showHotelsButton.visibility == View.VISIBLE) {
            showHotelsButton.afterMeasured()
                .subscribeBy(
                    onError = Timber::w,
                    onComplete = {
                        filterList.addBottomPadding(showHotelsButton.height + showHotelsButton.getBottomMargin())
                    }
                )
                .keepUntilDestroy()
        }
    }

    private fun setUpFilterList() {
        layoutManager = LinearLayoutManager(context)
        with(filterList) {
            layoutManager = this@FiltersFragment.layoutManager
            setHasFixedSize(true)
            adapter = filtersAdapter
        }
        // The restore is posted 10 ms later instead of applied at once, so it runs after this
        // setup returns.
        layoutManagerState?.let {
            filterList.postDelayed({ layoutManager.onRestoreInstanceState(it) }, 10)
        }
    }

    override fun bindTo(viewModel: FiltersViewModel) = when (viewModel) {
        is FiltersViewModel.Content -> bindContent(viewModel)
        is FiltersViewModel.FiltersResult -> bindFiltersResult(viewModel)
        is FiltersViewModel.FiltersState -> bindFiltersState(viewModel)
    }

    private fun bindContent(viewModel: FiltersViewModel.Content) {
        with(filtersAdapter) {
            setItems(viewModel.items)
            // Each Content model rebinds every row.
            notifyDataSetChanged()
        }
    }

    private fun bindFiltersState(filtersState: FiltersViewModel.FiltersState) {
        // Example: filters at their initial state but sort changed gives enabled on a phone and
        // disabled elsewhere.
        resetFiltersButton.isEnabled =
            !filtersState.isFiltersInInitialState ||
                (AndroidUtils.isPhone(context) && !filtersState.isSortInInitialState)
    }

    private fun bindFiltersResult(filtersResult: FiltersViewModel.FiltersResult) = when (filtersResult) {
        is FiltersViewModel.FiltersResult.FiltersNotAvailable -> bindFiltersNotAvailable()
        is FiltersViewModel.FiltersResult.FilteredHotelsCount -> bindFilteredHotelsCount(filtersResult)
    }

    private fun bindFiltersNotAvailable() {
        appBarSubtitleView?.text = getString(R.string.hl_filters_unavailable_message)
    }

    private fun bindFilteredHotelsCount(viewModel: FiltersViewModel.FiltersResult.FilteredHotelsCount) {
        if (AndroidUtils.isPhone(context)) {
            showHotelsButton.text = viewModel.numHotelsText
        } else {
            appBarSubtitleView?.text = viewModel.numHotelsText
        }
        // Zero matching hotels disables the button on every device type.
        showHotelsButton.isEnabled = viewModel.numFilteredHotels > 0
    }

    /**
     * Emits to the relay first, then returns the base class result unchanged.
     */
    override fun onNavigationIconClicked(): Unit? {
        navigationIconClicksStream.accept(Unit)
        return super.onNavigationIconClicked()
    }

    /**
     * With 0 it shows a fixed text. On phones the plural count is wrapped in the show-hotels
     * format. Elsewhere it shows filtered out of total, with the plural chosen by the filtered
     * count; for example, 1234 of 5678 in a US locale reads "1,234" and "5,678".
     */
    private val FiltersViewModel.FiltersResult.FilteredHotelsCount.numHotelsText: String
        get() {
            return if (numFilteredHotels == 0) {
                resources.getString(R.string.hl_no_hotels)
            } else if (AndroidUtils.isPhone(context)) {
                resources.getString(
                    R.string.hl_show_hotels_format,
                    resources.getQuantityString(
                        R.plurals.hl_hotel_num,
                        numFilteredHotels,
                        numFilteredHotels
                    )
                )
            } else {
                resources.getQuantityString(
                    R.plurals.hl_filters_hotels,
                    numFilteredHotels,
                    numFilteredHotels.toStringWithDelimeter(),
                    numHotels.toStringWithDelimeter()
                )
            }
        }

    /**
     * Formats with the default locale's grouping separators.
     */
    private fun Int.toStringWithDelimeter() = NumberFormat.getNumberInstance().format(this)

    /**
     * Keeps the component instance itself, so restore reuses it instead of rebuilding it;
     * layoutManager must already be set by setUpFilterList.
     */
    override fun takeSnapshot(): Snapshot {
        return Snapshot(
            filtersComponent = filtersComponent,
            layoutManagerState = layoutManager.onSaveInstanceState()
        )
    }

    /**
     * Stands in for injectDependencies, rebuilding only the adapter from the kept component.
     */
    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.filtersComponent = snapshot.filtersComponent
        this.filtersAdapter = FiltersAdapter(filtersComponent)
        this.layoutManagerState = snapshot.layoutManagerState
    }

    /**
     * A plain holder, not Parcelable, carrying the live component and the saved scroll state.
     */
    class Snapshot(
        val filtersComponent: FiltersComponent,
        val layoutManagerState: Parcelable?
    )

}
