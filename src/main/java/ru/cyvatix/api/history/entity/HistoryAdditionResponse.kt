package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

/**
 * Only info is kept, for its server id; message is not stored.
 */
class HistoryAdditionResponse(message: String, private val info: Info) {

    val serverId: Long get() = info.historySearch.id

    class Info(@field:SerializedName("history_search") val historySearch: HistorySearch)

    class HistorySearch(val id: Long)

}
