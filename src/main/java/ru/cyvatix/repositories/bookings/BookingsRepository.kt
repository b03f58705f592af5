/*
 * Serves bookings from the local DAO and keeps it in step with the bookings API. Reads come from
 * the database, and every path that fetches or creates bookings on the server passes through
 * updateLocalBookings, which replaces the whole stored table with the server list.
 */
package ru.cyvatix.repositories.bookings

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.sql.SQLException
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.bookings.BookingsService
import ru.cyvatix.api.bookings.converters.BookingConverter
import ru.cyvatix.api.bookings.entity.BookingApiModel
import ru.cyvatix.db.bookings.BookingDao
import ru.cyvatix.db.bookings.BookingDbModel

@Singleton
class BookingsRepository
@Inject constructor(
    private val bookingDao: BookingDao,
    private val apiService: BookingsService
) {

    // With update the stream can emit twice, the stored list and then the server list after it has
    // been written; without it, a single item.
    fun getAll(update: Boolean): Flowable<List<BookingDbModel>> {
        return if (update) {
            getDbBookings().mergeWith(updateLocalBookings())
        } else {
            getDbBookings().toFlowable()
        }
    }

    @Throws(SQLException::class)
    fun getByServerIdSync(bookingId: String): BookingDbModel =
        bookingDao.getByServerId(bookingId)

    // The refetch after creation keeps the local table in line with the server; the fetched list
    // itself is dropped.
    fun createBooking(booking: BookingApiModel): Completable =
        apiService
            .createBooking(booking)
            .andThen(updateLocalBookings())
            .ignoreElement()

    // The local row is removed only once the server delete completes, so a failed call leaves it
    // in place.
    fun deleteBooking(serverId: String): Completable =
        apiService
            .deleteBooking(serverId)
            .doOnComplete { bookingDao.removeByServerId(serverId) }

    // Wrapping in Single.create delays the DAO read until subscription.
    private fun getDbBookings(): Single<List<BookingDbModel>> =
        Single.create { emitter -> emitter.onSuccess(bookingDao.getAll()) }

    private fun updateLocalBookings(): Single<List<BookingDbModel>> =
        apiService.getBookings()
            .map { bookings ->
                val dbBookings = bookings.map { BookingConverter.formApiToDbModel(it) }
                // Clearing first drops bookings the server no longer returns.
                bookingDao.clear()
                bookingDao.addAll(dbBookings)
                dbBookings
            }
}
