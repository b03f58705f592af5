/*
 * Declares the rating card's dependency graph over the filters, SDK and utility APIs, and create()
 * fills them from their process-wide get() holders. Each create() call yields a separate graph,
 * and presenter() on that graph builds a new presenter each time.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

@Component(
    dependencies = [CoreFiltersApi::class, CalbelorSdkApi::class, CoreUtilsApi::class],
    modules = [RatingFilterCardModule::class]
)
interface RatingFilterCardComponent {

    /**
     * This uses the same in-projection as the filter screen, so the card view can attach itself.
     */
    fun presenter(): RatingFilterPresenter<in RatingFilterContract.View>

    companion object {
        fun create(): RatingFilterCardComponent = DaggerRatingFilterCardComponent.builder()
            .coreFiltersApi(CoreFiltersComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .build()
    }
}
