/*
 * Adds a check that is true when a review gate's id is 2.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.api.model.HotelReview

fun HotelReview.Gate.isBooking(): Boolean = this.id == 2
