package com.calbelor.ui.screen.hotel.main.segment.reviews

import com.calbelor.di.scope.FeatureScope
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import javax.inject.Inject

/**
 * The reviews segment; the hotel's reviews are not loaded on this screen, so it stays empty.
 */
@FeatureScope
class ReviewsInteractor @Inject constructor() :
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    private val reviewsModel = BehaviorRelay.createDefault<ReviewsModel>(ReviewsModel.Empty)

    fun getReviewsModel(): BehaviorRelay<ReviewsModel> = reviewsModel

    fun restart() {
        resetCompositeDisposable()
        reviewsModel.accept(ReviewsModel.Empty)
    }
}
