/*
 * Shows hotel review tabs in a view pager linked to a tab layout, and streams which tab is on
 * screen. The lateinit component supplies the presenter, the router and the child components, so
 * it must be set by create or by snapshot restore before the view or the presenter is built.
 * bindTo builds the adapter from the model, selects the initial tab only on a fresh start, and
 * emits the current tab. Page changes emit further tabs. Snapshots carry the component and the
 * state of the child fragments.
 */
package com.calbelor.ui.screen.hotel.reviews

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.ReviewsModel.ReviewTab
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.view.pager.RtlViewPager
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.restoreChildSnapshots
import com.calbelor.utils.kotlin.takeChildSnapshots
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.hl_fragment_reviews.view.*

class ReviewsFragment : BaseMvpFragment<ReviewsView, ReviewsPresenter, ReviewsFragment.ReviewsSnapshot>(),
    ReviewsView {

    companion object {

        /**
         * The component is set here, before the framework builds the view or the presenter,
         * because both read the lateinit field.
         */
        fun create(component: ReviewsComponent) = ReviewsFragment().apply {
            this.component = component
        }
    }

    private lateinit var component: ReviewsComponent
    // A publish relay does not replay, so only subscribers present at bind time or at a page
    // change receive a tab.
    private val tabsSwitchingStream = PublishRelay.create<ReviewTab>()

    override val layoutId = com.calbelor.core.R.layout.hl_fragment_reviews

    override fun bindTo(model: ReviewsModel) {
        view!!.viewPager.adapter = PagerAdapter(model.availableTabs)
        // With a single tab, or none, the tab bar is hidden, since there is nothing to switch
        // between.
        view!!.tabLayout.visibility = if (model.availableTabs.size <= 1) View.GONE else View.VISIBLE

        // On restore, the pager keeps its restored page. If initialTab is missing from the list,
        // indexOf gives -1, getTabAt returns null, and nothing is selected.
        if (!hasInitialSnapshot()) {
            view!!.tabLayout.getTabAt(model.availableTabs.indexOf(model.initialTab))?.select()
        }
        // Emits even when the page did not change, so subscribers get the current tab on every
        // bind.
        model.availableTabs.getOrNull(view!!.viewPager.currentItem)?.let(tabsSwitchingStream::accept)
    }

    override fun tabsSwitching(): Observable<ReviewTab> {
        return tabsSwitchingStream
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is paired with onActivityDestroyed in onDestroyView.
        component.router().onActivityCreated(activity)

        if (AndroidUtils.isPhone(context)) {
            view.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        } else {
            view.tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
        }
        // Tab titles come from the adapter's getPageTitle.
        view.tabLayout.setupWithViewPager(view.viewPager)
        view.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The cast relies on bindTo having installed a PagerAdapter. This fires only when
                // the page actually changes.
                tabsSwitchingStream.accept((view.viewPager.adapter as PagerAdapter).tabs[position])
            }
        })
    }

    override fun onDestroyView() {
        component.router().onActivityDestroyed()
        super.onDestroyView()
    }

    override fun createPresenter(): ReviewsPresenter {
        return component.presenter()
    }

    // The component is kept so that restoreStateFromSnapshot can fill the lateinit field again.
    override fun takeSnapshot(): ReviewsSnapshot {
        return ReviewsSnapshot(
            component = component,
            childSnapshots = takeChildSnapshots()
        )
    }

    override fun restoreStateFromSnapshot(snapshot: ReviewsSnapshot) {
        component = snapshot.component
        restoreChildSnapshots(snapshot.childSnapshots)
    }

    // It is an inner class so pages can use the fragment's component, childFragmentManager and
    // getString.
    inner class PagerAdapter(val tabs: List<ReviewTab>) : FragmentStatePagerAdapter(childFragmentManager) {

        override fun getCount(): Int {
            return tabs.size
        }

        /**
         * Each call builds a new child fragment. A state pager may call this again for a position
         * whose fragment it dropped earlier.
         */
        override fun getItem(position: Int): BaseMvpFragment<out MvpView, *, *> {
            return when (tabs[position]) {
                ReviewTab.SUMMARIZED -> SummarizedReviewsFragment.create(component.summarizedReviewsComponent())
                ReviewTab.DETAILED -> DetailedReviewsFragment.create(component.detailedReviewsComponent())
            }
        }

        override fun getPageTitle(position: Int): String {
            return when (tabs[position]) {
                ReviewTab.SUMMARIZED -> getString(com.calbelor.core.R.string.hl_hotel_reviews_summarized)
                ReviewTab.DETAILED -> getString(com.calbelor.core.R.string.hl_hotel_reviews_detailed)
            }
        }
    }

    class ReviewsSnapshot(
        val component: ReviewsComponent,
        val childSnapshots: Map<String, Any>
    )
}
