/*
 * Gives a ViewPager a fixed list of ready-made views, using each view itself as the page's key.
 */
package ru.cyvatix.screen.searchform.rootsearchform.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ru.cyvatix.screen.searchform.SearchFormPageType

/**
 * The pages of the search form, at the positions of [SearchFormPageType]: history, simple search
 * and open jaw. The views are made once and kept.
 */
class SearchFormPagerAdapter(private val pages: List<View>, private val titles: List<String>) : PagerAdapter() {

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        // A kept page may still be attached, and adding a view that already has a parent throws,
        // so the page is added only when detached.
        if (page.parent == null) {
            container.addView(page)
        }
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The view leaves the container but stays in pages, ready to be added again.
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    interface Callback {
        /**
         * A history entry whose dates are over was chosen on the given page.
         */
        fun onOutdatedHistoryItemSelected(page: Int)
    }
}
