/*
 * Builds passenger statistics events for add, edit and remove actions and sends them through
 * AsAppStatistics. Calling setPassengerRecognizedFromPhoto sets a flag that is reported with add
 * and edit events. Nothing here resets the flag, so once set it stays true for every later event
 * from this instance.
 */
package ru.cyvatix.screen.documents.statistics

import javax.inject.Inject
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.model.PassengersStatsModel

class DocumentsStatisticsInteractor @Inject constructor(val asStatistics: AsAppStatistics) {

    private var recognizedFromPhoto = false

    fun setPassengerRecognizedFromPhoto() {
        recognizedFromPhoto = true
    }

    fun sendPassengerCreatedEvent(newData: PersonalInfo) {
        sendPassengerEvent(newData, "add")
    }

    fun sendPassengerEditedEvent(newData: PersonalInfo) {
        sendPassengerEvent(newData, "edit")
    }

    fun sendPassengerDeletedEvent(newData: PersonalInfo) {
        sendPassengerEvent(newData, "remove")
    }

    fun sendPassengerEvent(newData: PersonalInfo, action: String) {
        // Remove events send null instead of the flag. After setPassengerRecognizedFromPhoto, an
        // "add" event sends true, while a "remove" event still sends null.
        val photo: Boolean? = if (action == "remove") null else recognizedFromPhoto
        asStatistics.sendEvent(
            AsStatisticsEvent.Passengers(
                PassengersStatsModel(
                    action,
                    photo,
                    newData.documentType,
                    newData.sex,
                    newData.birthday
                )
            )
        )
    }
}
