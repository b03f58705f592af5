/*
 * Builds the hotel reviews screen model from the reviews and the rating highlights, and sets
 * analytics flags. On attach it combines the two repository streams into a ReviewsModel holding
 * the available tabs and the starting tab. The model is computed off the UI thread and delivered
 * to the view, and tab switches are watched as well; both subscriptions last until the view
 * detaches.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import javax.inject.Inject

class ReviewsPresenter @Inject constructor(
    private val initialData: ReviewsInitialData,
    private val ratingsRepo: HotelRatingsRepository,
    private val reviewsRepo: HotelReviewsRepository,
    private val analyticsData: HotelAnalyticsData,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ReviewsView>() {

    override fun attachView(view: ReviewsView) {
        super.attachView(view)

        val hotelReviews = reviewsRepo.hotelReviews
        // The first ratings emission is dropped, so combineLatest yields a model only after
        // ratings emit again and reviews have emitted at least once.
        val hotelRatings = ratingsRepo.hotelRatings.skip(1)
        Observables.combineLatest(hotelReviews, hotelRatings)
            .map { (reviews, ratings) -> prepareInitialModel(reviews, ratings.reviewsHighlights) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        // Every switch to the detailed tab sets the smart-reviews flag; switches to other tabs are
        // ignored.
        view.tabsSwitching()
            .filter { it == ReviewsModel.ReviewTab.DETAILED }
            .subscribeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                { analyticsData.smartReviewsViewed.set(true) },
                Timber::w
            )

        // Set on every attach, before any model has been bound.
        analyticsData.reviewsViewed.set(true)
    }

    private fun prepareInitialModel(
        reviews: List<HotelReview>,
        highlights: List<HotelRatingsData.HotelReviewHighlight>
    ): ReviewsModel {
        // Order matters: SUMMARIZED, when present, comes before DETAILED, so first() prefers it;
        // e.g. no highlights but some reviews gives [DETAILED].
        fun getAvailableTabs(): List<ReviewsModel.ReviewTab> {
            val tabs = mutableListOf<ReviewsModel.ReviewTab>()
            if (highlights.isNotEmpty()) {
                tabs.add(ReviewsModel.ReviewTab.SUMMARIZED)
            }
            if (reviews.isNotEmpty()) {
                tabs.add(ReviewsModel.ReviewTab.DETAILED)
            }
            return tabs
        }

        // Only the all-reviews entry depends on which tabs exist; the highlight and review entries
        // always pick a fixed tab.
        fun getInitialTab(tabs: List<ReviewsModel.ReviewTab>): ReviewsModel.ReviewTab {
            return when (initialData) {
                is ReviewsInitialData.FromAllReviewsButton -> tabs.first()
                is ReviewsInitialData.FromReviewHighlight -> ReviewsModel.ReviewTab.SUMMARIZED
                is ReviewsInitialData.FromReview -> ReviewsModel.ReviewTab.DETAILED
            }
        }

        val tabs = getAvailableTabs()
        val initialTab = getInitialTab(tabs)

        return ReviewsModel(tabs, initialTab)
    }
}
