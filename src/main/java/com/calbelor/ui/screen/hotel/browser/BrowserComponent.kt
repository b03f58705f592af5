/*
 * Declares the Dagger graph for the booking browser screen: it depends on the hotel screen's
 * component plus app-wide APIs for the application, utilities, SDK, network and analytics. It adds
 * a module carrying the opened link's BrowserData and a feedback e-mail composer. The presenter
 * and the help and external-browser subcomponents are read from one instance, so they share its
 * ScreenScope objects. create wires every dependency from its global accessor and builds a fresh
 * graph on each call.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.api.di.NetworkApi
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpComponent
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserComponent
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component
import dagger.Module
import dagger.Provides
import ru.cyvatix.di.AppComponent

/**
 * The booking browser over its hotel screen's graph: one per opened link, shared by its help
 * sheet and external-browser prompt.
 */
@ScreenScope
@Component(
    dependencies = [
        HotelComponent::class,
        ApplicationApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class,
        NetworkApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class,
        SearchAnalyticsApi::class
    ],
    modules = [BrowserComponent.BrowserModule::class]
)
interface BrowserComponent {

    /**
     * The browser screen's presenter, built from this graph's bindings.
     */
    fun presenter(): BrowserPresenter

    /**
     * Subcomponents made from this graph see its bindings, including the BrowserData and the
     * e-mail composer.
     */
    fun browserHelpComponent(): BrowserHelpComponent

    fun externalBrowserComponent(): ExternalBrowserComponent

    /**
     * Carries runtime values into the graph, since the BrowserData differs for each opened link
     * and is not built by injection.
     */
    @Module
    class BrowserModule(
        private val browserData: BrowserData,
        private val emailComposer: FeedbackEmailComposer
    ) {

        @Provides
        fun browserData(): BrowserData = browserData

        /**
         * Returns the composer that create takes from AppComponent.
         */
        @Provides
        fun emailComposer(): FeedbackEmailComposer = emailComposer
    }

    /**
     * create must set every dependency listed in the annotation, because Dagger's build() throws
     * IllegalStateException when a required component dependency is missing.
     */
    companion object {
        /**
         * The support e-mail is composed as the app's own support e-mails are.
         */
        fun create(hotelComponent: HotelComponent, browserData: BrowserData): BrowserComponent =
            DaggerBrowserComponent.builder()
                .hotelComponent(hotelComponent)
                .applicationApi(ApplicationComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .networkApi(NetworkComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .searchAnalyticsApi(SearchAnalyticsComponent.get())
                .browserModule(BrowserModule(browserData, AppComponent.get().feedbackEmailComposer()))
                .build()
    }
}
