package ru.cyvatix.db.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * An airline stored by its IATA code, which AirlinesDatabaseModel looks it up by.
 */
@DatabaseTable
class AirlineDbModel(
        @DatabaseField(generatedId = true) val id: Int? = null,
        @DatabaseField(canBeNull = true) val iata: String? = null
)
