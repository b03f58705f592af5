package ru.cyvatix.screen.assistedbooking.payment

import android.content.SharedPreferences
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService
import ru.cyvatix.api.assistedbooking.kiwi.KiwiService
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository
import ru.cyvatix.repositories.searching.SearchDataRepository

/**
 * Pays an assisted booking through the agency's own API. The payment steps are not in the build.
 */
class PaymentInteractor(
    private val assistedBookingService: AssistedBookingService,
    private val aeroflotService: AeroflotService,
    private val kiwiService: KiwiService,
    private val sharedPreferences: SharedPreferences,
    private val assistedBookingRepository: AssistedBookingRepository,
    private val searchDataRepository: SearchDataRepository
)
