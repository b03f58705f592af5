/*
 * Lets this package refer to the API's review model by its own name.
 */
package com.calbelor.ui.screen.hotel.repo.entity

typealias HotelReview = com.calbelor.api.model.HotelReview
