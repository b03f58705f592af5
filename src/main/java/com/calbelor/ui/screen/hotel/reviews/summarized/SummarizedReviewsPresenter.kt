/*
 * Builds the list model for the summarized reviews screen from hotel ratings data and pushes it to
 * the view. On attach it subscribes to the repository's ratings stream. Each emission is mapped
 * into a model on the io scheduler and bound on the ui scheduler until the view detaches.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import java.util.LinkedList
import javax.inject.Inject
import timber.log.Timber

class SummarizedReviewsPresenter @Inject constructor(
    private val initialData: ReviewsInitialData,
    private val ratingsRepo: HotelRatingsRepository,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<SummarizedReviewsView>() {

    /**
     * Each ratings emission rebuilds the whole model and rebinds it, and errors are only logged
     * with Timber, never passed to the view.
     */
    override fun attachView(view: SummarizedReviewsView) {
        super.attachView(view)
        subscribeUntilDetach(ratingsRepo.hotelRatings
            .map { prepareReviewsModel(it) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui()),
            { view.bindTo(it) },
            { Timber.w(it) }
        )
    }

    /**
     * Rows go in a fixed order: the header, one row per highlight in repository order, then a
     * visitors row only when visitor data is non-empty; the position math below relies on that
     * order.
     */
    private fun prepareReviewsModel(hotelRatingsData: HotelRatingsData): SummarizedReviewsModel {
        val header = listOf<SummarizedReviewsModel.Item>(SummarizedReviewsModel.Item.Header)
        val items = LinkedList<SummarizedReviewsModel.Item>().apply {
            addAll(header)

            addAll(hotelRatingsData.reviewsHighlights.map { SummarizedReviewsModel.Item.ReviewHighlight(it) })

            val visitors = hotelRatingsData.visitorsData
            if (visitors.isNotEmpty()) {
                add(SummarizedReviewsModel.Item.Visitors(visitors))
            }
        }

        // Example: with highlights [A, B, C] and initial item B, indexOf gives 1, plus one header
        // row, so the list opens at index 2, which is B's row; any other initial data opens at the
        // top.
        val initialPosition = if (initialData is ReviewsInitialData.FromReviewHighlight) {
            header.size + hotelRatingsData.reviewsHighlights.indexOf(initialData.item)
        } else {
            0
        }

        return SummarizedReviewsModel(items, initialPosition)
    }

}
