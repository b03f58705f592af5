/*
 * Maps the hotel reviews stream to reviews segment states and keeps the latest in a relay that
 * starts at Empty.
 */
package com.calbelor.ui.screen.hotel.main.segment.reviews

import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import timber.log.Timber
import javax.inject.Inject

/**
 * The reviews segment: loads the hotel's reviews, which open the reviews screen, and shows the
 * retry offer when they fail.
 */
@FeatureScope
class ReviewsInteractor @Inject constructor(
    private val hotelReviewsRepository: HotelReviewsRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * The default gives new subscribers a state at once, before any reviews arrive.
     */
    private val reviewsModel = BehaviorRelay.createDefault<ReviewsModel>(ReviewsModel.Empty)

    init {
        observeReviews()
    }

    fun getReviewsModel(): BehaviorRelay<ReviewsModel> = reviewsModel

    /**
     * Follows the repository's current reviews stream, so call it after the repository is reset.
     */
    fun restart() {
        resetCompositeDisposable()
        // Emitting Empty before resubscribing hides the error and all-reviews parts while the
        // reviews load again.
        reviewsModel.accept(ReviewsModel.Empty)
        observeReviews()
    }

    private fun observeReviews() {
        // An empty list counts as no reviews; a failed stream emits Error once and then ends,
        // until restart.
        hotelReviewsRepository.hotelReviews
            .map<ReviewsModel> { reviews -> if (reviews.isEmpty()) ReviewsModel.Empty else ReviewsModel.LoadedData(reviews) }
            .onErrorReturnItem(ReviewsModel.Error)
            .subscribe(reviewsModel::accept, Timber::w)
            .keepUntilDestroy()
    }
}
