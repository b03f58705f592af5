/*
 * Builds the object graph behind one hotel screen. create takes each app-wide API from its
 * holder's get(), binds the screen's initial data and an external navigator, and builds the
 * component. Every call makes a separate graph, so two open hotel screens do not share feature
 * scoped objects. The provision methods are all that other components can reach. GalleryComponent,
 * for instance, depends on HotelComponent and reads hotelOffersRepository() from it.
 */
package com.calbelor.ui.screen.hotel.di

import com.calbelor.api.di.NetworkApi
import com.calbelor.api.di.NetworkKeysApi
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.location.CoreLocationApi
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.CoreSearchApi
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.dependencies.navigator.HotelFeatureNavigatorImpl
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.hotel.HotelScreenModule
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.main.HotelPresenter
import com.calbelor.ui.screen.hotel.offers.OffersComponent
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.BindsInstance
import dagger.Component

/**
 * One hotel screen's graph over the app's static holders: the hotel it shows and where it was
 * opened from are bound in, so every part of the screen shares the feature scoped repositories.
 */
@FeatureScope
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreProfileApi::class,
        CoreFiltersApi::class,
        CoreSearchApi::class,
        CoreLocationApi::class,
        CoreDatabaseApi::class,
        CalbelorSdkApi::class,
        NetworkApi::class,
        NetworkKeysApi::class,
        CoreAccountDataSyncApi::class
    ],
    modules = [HotelScreenModule::class, HotelModule::class]
)
interface HotelComponent {

    /**
     * HotelPresenter is feature scoped, so repeated calls on one component return the same
     * presenter instance.
     */
    fun hotelPresenter(): HotelPresenter

    fun hotelScreenRouter(): HotelScreenRouter

    /**
     * A component that depends on this one sees only the bindings exposed here. GalleryPresenter's
     * repository comes through this method, so removing it breaks the gallery's graph.
     */
    fun hotelOffersRepository(): HotelOffersRepository

    fun hotelAnalyticsData(): HotelAnalyticsData

    fun hotelInfoRepository(): HotelInfoRepository

    fun hotelRatingsRepository(): HotelRatingsRepository

    fun hotelReviewsRepository(): HotelReviewsRepository

    /**
     * Returns the instance passed to bindInitialData, the same object for the component's whole
     * life.
     */
    fun hotelScreenInitialData(): HotelScreenInitialData

    /**
     * The offers list's graph; one per hotel screen.
     */
    fun offersComponent(): OffersComponent

    /**
     * Every API setter must be called before build, which otherwise fails with
     * IllegalStateException naming the missing type; create calls them all.
     */
    @Component.Builder
    interface Builder {
        fun applicationApi(api: ApplicationApi): Builder
        fun coreUtilsApi(api: CoreUtilsApi): Builder
        fun coreProfileApi(api: CoreProfileApi): Builder
        fun coreFiltersApi(api: CoreFiltersApi): Builder
        fun coreSearchApi(api: CoreSearchApi): Builder
        fun coreLocationApi(api: CoreLocationApi): Builder
        fun coreDatabaseApi(api: CoreDatabaseApi): Builder
        fun calbelorSdkApi(api: CalbelorSdkApi): Builder
        fun networkApi(api: NetworkApi): Builder
        fun networkKeysApi(api: NetworkKeysApi): Builder
        fun coreAccountDataSyncApi(api: CoreAccountDataSyncApi): Builder

        /**
         * BindsInstance makes the value itself injectable, whereas for the API setters only their
         * provision methods become bindings.
         */
        @BindsInstance
        fun bindInitialData(initialData: HotelScreenInitialData): Builder

        /**
         * The navigator lets the feature open screens outside it, such as sign-in. create supplies
         * HotelFeatureNavigatorImpl built on the application API.
         */
        @BindsInstance
        fun bindExternalNavigator(navigator: HotelFeatureExternalNavigator): Builder

        fun build(): HotelComponent
    }

    companion object {
        /**
         * The API dependencies come from their holders' get() calls, while the initial data and
         * the navigator are bound per call. The result is not cached here, so the caller must keep
         * it, as HotelFragment does in its snapshot.
         */
        fun create(initialData: HotelScreenInitialData): HotelComponent = DaggerHotelComponent.builder()
            .applicationApi(ApplicationComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .coreProfileApi(CoreProfileComponent.get())
            .coreFiltersApi(CoreFiltersComponent.get())
            .coreSearchApi(CoreSearchComponent.get())
            .coreLocationApi(CoreLocationComponent.get())
            .coreDatabaseApi(CoreDatabaseComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .networkApi(NetworkComponent.get())
            .networkKeysApi(NetworkKeysComponent.get())
            .coreAccountDataSyncApi(CoreAccountDataSyncComponent.get())
            .bindInitialData(initialData)
            .bindExternalNavigator(HotelFeatureNavigatorImpl(ApplicationComponent.get()))
            .build()
    }
}
