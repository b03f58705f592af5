package ru.cyvatix.screen.faq

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import io.reactivex.Completable
import javax.inject.Inject
import ru.cyvatix.source.DeviceDataProvider

/**
 * The FAQ kept on the device, and the user's token for support.
 */
class FaqInteractor @Inject constructor(
    private val deviceDataProvider: DeviceDataProvider
) {

    /**
     * Refreshes the local FAQ; there is nothing to fetch it from until the FAQ screen is in.
     */
    fun updateFaq(): Completable = Completable.complete()

    /**
     * Puts the device's token on the clipboard, for the support chat to identify the user.
     */
    fun copyTokenToClipboard() {
        val clipboard = deviceDataProvider.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("token", deviceDataProvider.token))
    }
}
