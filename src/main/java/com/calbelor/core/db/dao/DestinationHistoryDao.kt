/*
 * Room DAO writing destination history rows, replacing any row with the same key.
 */
package com.calbelor.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calbelor.core.db.entity.DestinationDataEntity
import io.reactivex.Flowable

@Dao
interface DestinationHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addItem(entity: DestinationDataEntity)

    /**
     * Emits the 10 newest rows by created_at and re-emits whenever the table changes.
     */
    @Query("SELECT * FROM destination_data ORDER BY created_at DESC LIMIT 10")
    fun getDestinationHistory(): Flowable<List<DestinationDataEntity>>
}
