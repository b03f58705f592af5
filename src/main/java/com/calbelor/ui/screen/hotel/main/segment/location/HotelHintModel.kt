/*
 * Holds one hint text, which HotelLocationModel carries optionally.
 */
package com.calbelor.ui.screen.hotel.main.segment.location

data class HotelHintModel(val text: String)
