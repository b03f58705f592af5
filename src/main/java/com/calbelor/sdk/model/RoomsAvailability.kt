/*
 * UNKNOWN is GodHotel's default; SearchEngine sets LOADING for hotels still without offers before
 * the final results.
 */
package com.calbelor.sdk.model

/**
 * Whether a hotel has rooms for the search: not known yet, being searched, with offers, sold out
 * for the dates, or without rooms.
 */
enum class RoomsAvailability {
    UNKNOWN,
    LOADING,
    HAS_ROOMS,
    SOLD_OUT,
    NO_ROOMS
}
