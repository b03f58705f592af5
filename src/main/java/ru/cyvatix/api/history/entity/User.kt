/*
 * Holds a list of history entries, mapped to the history_searches JSON key.
 */
package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

data class User(@field:SerializedName("history_searches") val historyItems: List<HistoryApiModel>)
