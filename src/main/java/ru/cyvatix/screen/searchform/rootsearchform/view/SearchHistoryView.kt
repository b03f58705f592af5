/*
 * Loads rows from the history repository off the main thread whenever the view is attached or
 * reload is called, and rebuilds its list on the main thread from each result. A chosen row is
 * turned back into SearchParams and saved through the component's SearchParamsStorage before the
 * page is switched. At most one load runs at a time, and it is dropped on detach.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.screen.searchform.SearchFormPageType
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.utils.SearchParamsUtils
import timber.log.Timber

/**
 * The history page: the stored searches, newest first. Choosing one puts it into its form and shows
 * that form's page; a search whose dates are over is reported to the callback.
 */
@SuppressLint("ViewConstructor")
class SearchHistoryView(
    context: Context,
    private val component: SearchFormViewComponent,
    private val callback: SearchFormPagerAdapter.Callback,
    private val showPage: (Int) -> Unit
) : ScrollView(context) {

    private val items = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var loading: Disposable? = null

    init {
        id = R.id.searchHistoryView
        addView(items)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach reloads, so coming back to the screen shows history saved in the meantime.
        reload()
    }

    override fun onDetachedFromWindow() {
        loading?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * A signed-in user's history is read from the server first; offline, the stored one shows.
     */
    fun reload() {
        // Dropping the previous load keeps two loads from racing to fill the list.
        loading?.dispose()
        // onErrorComplete swallows a failed server update, so the stored history still loads. Both
        // steps run on the io scheduler, and the result is delivered on the main thread.
        loading = component.historyRepository().updateLocalHistory()
            .onErrorComplete()
            .andThen(component.historyRepository().fetchLocalHistory())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showItems, Timber::e)
    }

    /**
     * The list is cleared first, so each load replaces the rows rather than adding to them.
     */
    private fun showItems(history: List<HistoryDbModel>) {
        items.removeAllViews()
        if (history.isEmpty()) {
            items.addView(TextView(context).apply { setText(R.string.search_form_history_empty) })
        }
        history.forEach { item ->
            items.addView(TextView(context).apply {
                // One line per leg, so a two-leg search shows two lines, each with origin, arrow,
                // destination and date.
                text = item.segments.joinToString("\n") { "${it.origin} → ${it.destination}, ${it.date}" }
                minHeight = resources.getDimensionPixelSize(R.dimen.search_form_row_height)
                setOnClickListener { select(item) }
            })
        }
    }

    private fun select(item: HistoryDbModel) {
        val params = SearchParams.Builder()
            .segments(item.segments.map { segment ->
                Segment().apply {
                    origin = segment.origin
                    destination = segment.destination
                    date = segment.date
                    originType = SearchParamsUtils.convertToSegmentType(segment.originType)
                    destinationType = SearchParamsUtils.convertToSegmentType(segment.destinationType)
                }
            })
            .passengers(Passengers(item.adults, item.children, item.infants))
            .tripClass(item.tripClass)
            .build()
        component.searchParamsStorage().saveSearchParams(params)
        // The page follows the type the built params report: open jaw goes to the open-jaw page,
        // and every other type to the simple one.
        val page = if (params.type == SearchParams.TYPE_OPEN_JAW) SearchFormPageType.OPEN_JAW_SEARCH else SearchFormPageType.SIMPLE_SEARCH
        showPage(page)
        // This is checked after the page is shown, so the callback gets the page the user now
        // sees.
        if (!item.isDepartDateActual()) {
            callback.onOutdatedHistoryItemSelected(page)
        }
    }
}
