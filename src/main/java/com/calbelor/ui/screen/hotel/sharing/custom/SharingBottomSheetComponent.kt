/*
 * Declares the sharing sheet's graph: the hotel screen's component, five app-wide APIs and a
 * module holding the intents to share, all wired together by create.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.sharing.SharingIntents
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component
import dagger.Module
import dagger.Provides

/**
 * The sharing sheet over its hotel screen's graph, whose router and analytics data it shares.
 */
@ScreenScope
@Component(
    dependencies = [
        HotelComponent::class,
        ApplicationApi::class,
        CoreUtilsApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class,
        SearchAnalyticsApi::class
    ],
    modules = [SharingBottomSheetComponent.SharingIntentsModule::class]
)
interface SharingBottomSheetComponent {

    /**
     * The only entry point. The presenter comes from the graph and stays the same instance for
     * this component's lifetime.
     */
    fun presenter(): SharingBottomSheetPresenter

    /**
     * The intents that share the hotel's link.
     */
    @Module
    class SharingIntentsModule(private val intents: SharingIntents) {

        /**
         * Supplies the exact SharingIntents passed to the module's constructor, on every request.
         */
        @Provides
        fun provideIntents(): SharingIntents = intents
    }

    companion object {
        /**
         * Every call makes a new graph and therefore a new presenter. The app-wide APIs are read
         * from their get() on each call, while hotelComponent and intents come from the caller.
         * Builder order is free, but all seven inputs must be set or build throws.
         */
        fun create(hotelComponent: HotelComponent, intents: SharingIntents): SharingBottomSheetComponent =
            DaggerSharingBottomSheetComponent.builder()
                .hotelComponent(hotelComponent)
                .applicationApi(ApplicationComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .searchAnalyticsApi(SearchAnalyticsComponent.get())
                .sharingIntentsModule(SharingIntentsModule(intents))
                .build()
    }
}
