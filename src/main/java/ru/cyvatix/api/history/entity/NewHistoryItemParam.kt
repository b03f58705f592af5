/*
 * Wraps one HistoryApiModel under the JSON key history_search.
 */
package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

class NewHistoryItemParam(@field:SerializedName("history_search") val historyApiModel: HistoryApiModel)
