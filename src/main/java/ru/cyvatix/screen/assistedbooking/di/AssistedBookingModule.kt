/*
 * Builds the assisted booking repository and the payment interactor by plain constructor calls,
 * with every argument drawn from the app graph. The bindings are unscoped, so each injection
 * creates new objects.
 */
package ru.cyvatix.screen.assistedbooking.di

import android.app.Application
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService
import ru.cyvatix.api.assistedbooking.kiwi.KiwiService
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.screen.assistedbooking.payment.PaymentInteractor
import ru.cyvatix.source.DeviceDataProvider

@Module
class AssistedBookingModule {

    /**
     * Unscoped, so the repository passed to providePaymentInteractor is a separate instance from
     * any other injected one.
     */
    @Provides
    fun provideAssistedBookingRepository(
        application: Application,
        appPreferences: AppPreferences,
        assistedBookingService: AssistedBookingService,
        deviceDataProvider: DeviceDataProvider,
        sharedPreferences: SharedPreferences,
        userIdentificationPrefs: UserIdentificationPrefs
    ): AssistedBookingRepository = AssistedBookingRepository(
        application, appPreferences, assistedBookingService, deviceDataProvider, sharedPreferences, userIdentificationPrefs
    )

    /**
     * Besides the assisted booking service, the interactor takes two more API services, shared
     * preferences and both repositories; the argument order must follow PaymentInteractor's
     * constructor.
     */
    @Provides
    fun providePaymentInteractor(
        assistedBookingService: AssistedBookingService,
        aeroflotService: AeroflotService,
        kiwiService: KiwiService,
        sharedPreferences: SharedPreferences,
        assistedBookingRepository: AssistedBookingRepository,
        searchDataRepository: SearchDataRepository
    ): PaymentInteractor = PaymentInteractor(
        assistedBookingService, aeroflotService, kiwiService, sharedPreferences, assistedBookingRepository, searchDataRepository
    )
}
