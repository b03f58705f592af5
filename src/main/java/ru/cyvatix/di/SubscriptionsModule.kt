/*
 * Binds DirectionSubscriptionsRepository as a component-wide singleton, so every screen that
 * injects it shares one instance and its state. It is built from nine dependencies that other
 * modules or @Inject constructors supply.
 */
package ru.cyvatix.di

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.BusProvider
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler

/**
 * The price subscriptions' repositories.
 */
@Module
class SubscriptionsModule {

    /**
     * A missing binding for any of these parameters makes the Dagger build fail, not the app at
     * run time. The arguments are passed in the order of the repository's constructor.
     */
    @Provides
    @Singleton
    fun provideDirectionSubscriptionsRepository(
        searchDataRepository: SearchDataRepository,
        subscriptionsService: SubscriptionsService,
        deviceDataProvider: DeviceDataProvider,
        subscriptionTasksRepository: SubscriptionTasksRepository,
        subscriptionsStatistics: SubscriptionsStatistics,
        commonSubscriptionsRepository: CommonSubscriptionsRepository,
        database: SubscriptionsDBHandler,
        app: Application,
        eventBus: BusProvider
    ): DirectionSubscriptionsRepository = DirectionSubscriptionsRepository(
        searchDataRepository, subscriptionsService, deviceDataProvider, subscriptionTasksRepository,
        subscriptionsStatistics, commonSubscriptionsRepository, database, app, eventBus
    )
}
