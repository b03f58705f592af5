package com.calbelor.ui.view.hotel.stub

/**
 * A hotel row shown while the search has no results yet.
 */
object HotelListPlaceholderItemViewModel
