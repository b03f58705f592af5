/*
 * Hands the passengers picked on one screen to another through a PublishRelay held by one injected
 * instance.
 */
package ru.cyvatix.repositories.passengers

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.db.objects.PersonalInfo

/**
 * The passengers picked in the passengers sheet, for the purchase browser to fill in.
 */
@Singleton
class SelectedPassengersRepository @Inject constructor() {

    /**
     * A PublishRelay never ends and does not replay, so a pick made while nobody subscribes is
     * lost.
     */
    private val selectedPassengers = PublishRelay.create<List<PersonalInfo>>()

    fun setPassengersSelected(passengers: List<PersonalInfo>) {
        selectedPassengers.accept(passengers)
    }

    /**
     * Each pick made after subscribing.
     */
    fun observeSelectedPassengers(): Observable<List<PersonalInfo>> = selectedPassengers
}
