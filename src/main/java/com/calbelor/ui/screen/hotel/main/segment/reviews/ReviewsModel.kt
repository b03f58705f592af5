package com.calbelor.ui.screen.hotel.main.segment.reviews

import com.calbelor.ui.screen.hotel.Model

/**
 * State of the reviews segment.
 */
sealed class ReviewsModel : Model() {

    object Empty : ReviewsModel()

    object Error : ReviewsModel()
}
