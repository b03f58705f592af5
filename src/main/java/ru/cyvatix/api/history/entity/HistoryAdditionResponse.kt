package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

/**
 * Only the server id from info is kept; message is read by Gson but never stored.
 */
class HistoryAdditionResponse(message: String, info: Info) {

    val serverId = info.historySearch.id

    class Info(@field:SerializedName("history_search") val historySearch: HistorySearch)

    class HistorySearch(val id: Long)

}
