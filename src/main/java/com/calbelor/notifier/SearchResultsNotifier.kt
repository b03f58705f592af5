/*
 * Posts a system notification when a search finishes while the app is in the background, and
 * removes it when other search events arrive. After init receives an activity, three subscriptions
 * share the repository's search stream. One sets a flag on progress events, one shows the
 * notification on a final result only while that flag is set, and one cancels the notification on
 * every other event. The flag is cleared after each final result, so a later final result does not
 * notify until progress is seen again. Each posted notification also records referrer and type
 * values and sends an analytics event.
 */
package com.calbelor.notifier

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.calbelor.analytics.Constants
import com.calbelor.analytics.search.SearchAnalytics
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.analytics.search.SearchAnalyticsEvent
import com.calbelor.core.R
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.utils.AppForegroundStateProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class SearchResultsNotifier @Inject constructor(
    private val application: Application,
    private val searchRepository: SearchRepository,
    private val appForegroundStateProvider: AppForegroundStateProvider,
    private val strings: StringProvider,
    private val rxSchedulers: RxSchedulers,
    private val searchAnalytics: SearchAnalytics,
    private val searchAnalyticsData: SearchAnalyticsData,
) {

    /**
     * Set by init and read by showNotification, so init must run first or the lateinit access
     * throws.
     */
    private lateinit var contentIntentClass: Class<*>

    /**
     * The progress subscription writes this and the final-result subscription reads and clears it,
     * and they run on different schedulers, so the value is atomic.
     */
    private var canNotify = AtomicBoolean(false)

    /**
     * Holds the three stream subscriptions; clearing it at the start of init disposes the old
     * ones, so repeated init calls do not stack duplicate listeners.
     */
    private val disposables = CompositeDisposable()

    fun init(activity: Activity) {
        disposables.clear()
        this.contentIntentClass = activity.javaClass

        // Notification channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNotificationChannels()
        }

        initSearchListening()
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun initNotificationChannels() {
        // If the service is unavailable, no channel is created but init still goes on to start
        // listening.
        val notificationManager: NotificationManager =
            ContextCompat.getSystemService(application, NotificationManager::class.java) ?: return
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            strings.getString(R.string.hl_notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
    }

    private fun showNotification() {
        val intent = Intent(application, contentIntentClass)
        intent.action = ACTION_LAUNCH_HOTELS
        // The running app's screen takes the notice, not a new start.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Using NOTIFICATION_ID as the request code with FLAG_UPDATE_CURRENT reuses one pending
        // intent slot and refreshes its intent on every post.
        val pendingIntent = PendingIntent.getActivity(
            application,
            NOTIFICATION_ID,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Auto-cancel removes the notification once the user taps it.
        val notification = NotificationCompat.Builder(application, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.hl_ic_notification)
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setContentTitle(strings.getString(R.string.hl_hotels_search_finished))
            .setContentText(strings.getString(R.string.hl_search_finished_notif_body))
            .setContentIntent(pendingIntent)
            .build()

        val notificationManager =
            ContextCompat.getSystemService(application, NotificationManager::class.java) ?: return

        // The fixed ID means a new post replaces any notification still shown.
        notificationManager.notify(NOTIFICATION_ID, notification)

        // These values are set before the event is sent, and all three steps are skipped when the
        // manager lookup above returns early.
        searchAnalyticsData.notificationReferrerValue.setData(Constants.NotificationReferrer.SEARCH)
        searchAnalyticsData.notificationTypeValue.setData(Constants.NotificationType.SEARCH_FINISHED)
        searchAnalytics.sendEvent(SearchAnalyticsEvent.NotificationSend)
    }

    /**
     * For a stream of Progress, non-final Results, then final Results: Progress sets the flag and
     * cancels, the non-final result only cancels, and the final result notifies if the app is in
     * the background, then clears the flag.
     */
    private fun initSearchListening() {
        // search started
        searchRepository
            .searchStream
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = Timber::w,
                onNext = { newSearch ->
                    if (newSearch is Search.Progress) {
                        // Only Progress sets the flag, so a final result with no preceding
                        // progress is ignored.
                        canNotify.set(true)
                    }
                }
            )
            .addTo(disposables)

        // search finished
        searchRepository
            .searchStream
            .filter { (it is Search.Results) && it.isFinal && canNotify.get() }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = Timber::w,
                onNext = {
                    if (!appForegroundStateProvider.isInForeground()) {
                        // In the foreground nothing is posted, but the flag is still cleared
                        // below.
                        showNotification()
                    }
                    canNotify.set(false)
                }
            )
            .addTo(disposables)

        // other events
        searchRepository
            .searchStream
            .filter { it !is Search.Results || !it.isFinal }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = Timber::w,
                onNext = {
                    val notificationManager =
                        ContextCompat.getSystemService(application, NotificationManager::class.java)
                            ?: return@subscribeBy
                    notificationManager.cancel(NOTIFICATION_ID)
                }
            )
            .addTo(disposables)
    }

    companion object {
        const val ACTION_LAUNCH_HOTELS = "com.calbelor.action.LAUNCH_HOTELS_SCREEN"
        const val NOTIFICATION_CHANNEL_ID = "com.calbelor.channel"
        /**
         * String.hashCode is deterministic, so this int stays the same across runs and matches
         * between notify, cancel and the pending intent.
         */
        val NOTIFICATION_ID = NOTIFICATION_CHANNEL_ID.hashCode()
    }
}
