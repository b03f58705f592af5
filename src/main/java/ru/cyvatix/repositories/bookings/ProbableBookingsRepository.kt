/*
 * Holds probable bookings only in memory, filled from the bookings API. Fetching with update
 * refreshes probableBookingsCache, and every lookup and hasBookingsToShow then read that cache. A
 * shown flag, set once by markBookingsAsShown, suppresses further display for the life of this
 * singleton.
 */
package ru.cyvatix.repositories.bookings

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.bookings.BookingsService
import ru.cyvatix.api.bookings.converters.BookingConverter
import ru.cyvatix.db.bookings.BookingDbModel
import timber.log.Timber

@Singleton
class ProbableBookingsRepository
@Inject constructor(private val apiService: BookingsService) {

    // Nothing shown here sets this back to false.
    private var probableBookingsShown: Boolean = false
    private var probableBookingsCache: List<BookingDbModel> = emptyList()

    // Fire-and-forget warm-up: success only fills the cache, and errors are just logged.
    @SuppressLint("CheckResult")
    fun fetchAndCacheBookings() {
        getProbableBookings(true)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { Timber.e(it) })
    }

    // Without update this returns the current cache, which is empty until a fetch succeeds.
    fun getProbableBookings(update: Boolean = false): Single<List<BookingDbModel>> {
        return if (update) apiService.getProbableBookings()
            .map { bookings -> bookings.map { BookingConverter.formApiToDbModel(it) } }
            .doOnSuccess { probableBookingsCache = it }
        else Single.just(probableBookingsCache)
    }

    // first throws NoSuchElementException when the id is not cached.
    fun getByServerIdSync(bookingId: String): BookingDbModel =
        probableBookingsCache.first { booking -> booking.serverId == bookingId }

    // Approving or rejecting leaves the cache as it is until the next fetch with update.
    fun approveProbableBooking(bookingId: String): Completable = apiService.approveProbableBooking(bookingId)

    fun rejectProbableBooking(bookingId: String): Completable = apiService.rejectProbableBooking(bookingId)

    fun hasBookingsToShow() = probableBookingsCache.isEmpty().not() && probableBookingsShown.not()

    fun markBookingsAsShown() {
        probableBookingsShown = true
    }
}
