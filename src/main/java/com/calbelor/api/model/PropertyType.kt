/*
 * Groups the two enums a hotel's property type comes in, a four-value coarse one and a
 * fourteen-value fine one; Hotel carries one of each.
 */
package com.calbelor.api.model

/**
 * A hotel's property type, simple and extended; stored by ordinal.
 */
class PropertyType {
    enum class Simple {
        HOTEL,
        MOTEL,
        HOSTEL,
        PROPERTY
    }

    enum class Extended {
        APARTHOTEL,
        APARTMENT,
        BB,
        FARM,
        GUEST,
        HOSTEL,
        HOTEL,
        LODGE,
        MOTEL,
        OTHER,
        RESORT,
        ROOM,
        VACATION,
        VILLA
    }
}
