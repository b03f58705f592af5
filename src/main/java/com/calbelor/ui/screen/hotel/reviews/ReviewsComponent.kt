/*
 * Builds the reviews screen's graph on top of the hotel screen's component and the app-wide APIs,
 * adding the screen's initial data. The presenter and both tab graphs come from it. The tabs are
 * subcomponents, so they see this graph's bindings and share its scoped objects, including the
 * initial data.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsComponent
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component
import dagger.Module
import dagger.Provides

/**
 * The reviews screen over the hotel screen's graph, whose ratings and reviews it shows; its tabs
 * are sub-graphs of it.
 */
@ScreenScope
@Component(
    dependencies = [HotelComponent::class, CoreUtilsApi::class, ApplicationApi::class],
    modules = [ReviewsComponent.ReviewsDataModule::class]
)
interface ReviewsComponent {

    fun router(): HotelScreenRouter

    fun presenter(): ReviewsPresenter

    fun summarizedReviewsComponent(): SummarizedReviewsComponent

    fun detailedReviewsComponent(): DetailedReviewsComponent

    @Module
    class ReviewsDataModule(private val initialData: ReviewsInitialData) {

        /**
         * Hands the caller's initial data into the graph and returns the same instance on every
         * request.
         */
        @Provides
        fun provideInitialData(): ReviewsInitialData = initialData
    }

    companion object {
        /**
         * Each call builds a new graph. Only hotelComponent and initialData vary; the other APIs
         * come from their app-wide get().
         */
        fun create(hotelComponent: HotelComponent, initialData: ReviewsInitialData): ReviewsComponent =
            DaggerReviewsComponent.builder()
                .hotelComponent(hotelComponent)
                .coreUtilsApi(CoreUtilsComponent.get())
                .applicationApi(ApplicationComponent.get())
                .reviewsDataModule(ReviewsDataModule(initialData))
                .build()
    }
}
