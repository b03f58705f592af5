/*
 * Its lowercased name is also sent as the destination_type request flag.
 */
package com.calbelor.sdk.model.params

/**
 * Kept in the hotel database by ordinal: new constants go at the end.
 */
enum class DestinationType {
    CITY,
    HOTEL,
    LOCATION_POI,
    LOCATION_AIRPORT,
    MAP_POINT,
    USER_LOCATION
}
