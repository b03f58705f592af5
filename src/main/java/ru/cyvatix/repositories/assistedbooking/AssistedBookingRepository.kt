package ru.cyvatix.repositories.assistedbooking

import android.app.Application
import android.content.SharedPreferences
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.source.DeviceDataProvider

/**
 * The assisted booking in progress. The booking steps that would use it are not in the build.
 */
class AssistedBookingRepository(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val assistedBookingService: AssistedBookingService,
    private val deviceDataProvider: DeviceDataProvider,
    private val sharedPreferences: SharedPreferences,
    private val userIdentificationPrefs: UserIdentificationPrefs
)
