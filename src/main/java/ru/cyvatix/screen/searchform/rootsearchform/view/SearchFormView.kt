/*
 * A Mosby MVP layout that puts a row of tab buttons over a ViewPager and builds its three pages
 * once the presenter calls loadViews. Every page change goes through the pager: a tab, a swipe,
 * the presenter or a history choice. The pager's listener then tells the presenter and reloads the
 * history page.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.SearchFormPageType
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawView
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchView

/**
 * The search form: buttons for its pages (history, simple search, open jaw) over a pager that
 * holds them.
 */
@SuppressLint("ViewConstructor")
class SearchFormView(
    context: Context,
    private val component: SearchFormViewComponent
) : MvpFrameLayout<SearchFormMvpView, SearchFormViewPresenter>(context), SearchFormMvpView {

    private val pager = ViewPager(context).apply { id = R.id.searchFormPager }
    private var simpleSearchView: SimpleSearchView? = null
    private var openJawView: OpenJawView? = null
    private var historyView: SearchHistoryView? = null

    init {
        id = R.id.searchFormView
        val tabs = LinearLayout(context)
        // Each tab's index is its page position, so this order must match the order of the pages
        // given to the adapter in loadViews.
        listOf(
            R.id.tabHistory to R.string.search_form_page_history,
            R.id.tabSimpleSearch to R.string.search_form_page_simple,
            R.id.tabOpenJaw to R.string.search_form_page_open_jaw
        ).forEachIndexed { page, (tabId, title) ->
            tabs.addView(Button(context).apply {
                id = tabId
                setText(title)
                setOnClickListener { pager.currentItem = page }
            })
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // This also fires when currentItem is set in code to a different page, so
                // switchToPage and a history choice reach the presenter too.
                presenter.onPageSelected(position)
                if (position == SearchFormPageType.HISTORY) {
                    // historyView is null until loadViews has run, and then there is nothing to
                    // reload.
                    historyView?.reload()
                }
            }
        })
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            addView(pager, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        })
    }

    override fun createPresenter(): SearchFormViewPresenter = component.getSearchFormViewPresenter()

    /**
     * The pages are made once; the open-jaw page loads its legs itself.
     */
    override fun loadViews(numberOfOpenJawSegments: Int) {
        // The pager keeps its adapter, so a repeated call from the presenter leaves the existing
        // pages and what was typed into them in place.
        if (pager.adapter != null) return
        // One lambda opens the passengers sheet for both forms, through the presenter.
        val openPassengers = { presenter.openPassengersView() }
        val simple = SimpleSearchView(context, component, false, openPassengers)
        val openJaw = OpenJawView(context, component, openPassengers)
        // The presenter serves as the history page's callback. The page switches pages by setting
        // the pager's current item, which in turn notifies the presenter.
        val history = SearchHistoryView(context, component, presenter) { page -> pager.currentItem = page }
        historyView = history
        simpleSearchView = simple
        openJawView = openJaw
        pager.adapter = SearchFormPagerAdapter(
            listOf(history, simple, openJaw),
            listOf(
                context.getString(R.string.search_form_page_history),
                context.getString(R.string.search_form_page_simple),
                context.getString(R.string.search_form_page_open_jaw)
            )
        )
    }

    override fun switchToPage(page: Int, updateValues: Boolean) {
        pager.currentItem = page
    }

    override fun onSearchStarted() = Unit

    override fun openOpenJawCalendar() {
        // Opens the calendar of the first open-jaw leg, index 0; it does nothing before the pages
        // exist.
        openJawView?.listener?.onOpenJawDateClicked(0)
    }

    override fun openSimpleSearchCalendar() {
        simpleSearchView?.listener?.onDirectDateClicked()
    }

    override fun onSaveInstanceState(): Parcelable {
        // Saved before the view is attached too (a screen opened over it at once).
        if (presenter == null) presenter = createPresenter()
        // The presenter wraps the superclass state in SearchViewSavedState. onRestoreInstanceState
        // recognises it by that type and passes any other state straight to the superclass.
        return presenter.onSaveInstanceState(SearchViewSavedState(super.onSaveInstanceState()))
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SearchViewSavedState) {
            super.onRestoreInstanceState(state.superState)
            // Restored before the view is attached: the presenter keeps the page until then.
            if (presenter == null) presenter = createPresenter()
            presenter.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state)
        }
    }
}
