/*
 * Entry point other modules use to reach history and favorites storage abstractions.
 */
package com.calbelor.core.db.api

import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.api.storage.FavoritesStorage

interface CoreDatabaseApi {
    fun destinationHistoryStorage(): DestinationHistoryStorage
    fun favoritesStorage(): FavoritesStorage
}
