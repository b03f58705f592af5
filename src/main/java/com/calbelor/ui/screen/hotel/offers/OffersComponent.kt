/*
 * Builds the offers screen's graph from the hotel screen's component plus the app-wide APIs, each
 * fetched from its own component's get(). Everything marked FeatureScope, such as
 * OffersInteractor, exists once per built component, so everything resolved from one component
 * sees one interactor and its reset state.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.offers.filters.OffersFiltersComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

/**
 * The hotel's offers list over its hotel screen's graph, whose repositories and router it shares.
 */
@FeatureScope
@Component(
    dependencies = [
        HotelComponent::class,
        ApplicationApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class,
        SearchAnalyticsApi::class
    ],
    modules = [OffersModule::class]
)
interface OffersComponent {

    fun offersPresenter(): OffersPresenter

    /**
     * The filters subcomponent inherits this whole graph, so its objects reach the same scoped
     * instances.
     */
    fun offersFiltersComponentBuilder(): OffersFiltersComponent.Builder

    companion object {
        /**
         * Every dependency must be set before build; the hotel component goes in twice, as a
         * dependency and into OffersModule.
         */
        fun create(hotelComponent: HotelComponent): OffersComponent = DaggerOffersComponent.builder()
            .hotelComponent(hotelComponent)
            .applicationApi(ApplicationComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .baseAnalyticsApi(BaseAnalyticsComponent.get())
            .appAnalyticsApi(AppAnalyticsComponent.get())
            .searchAnalyticsApi(SearchAnalyticsComponent.get())
            .offersModule(OffersModule(hotelComponent))
            .build()
    }
}
