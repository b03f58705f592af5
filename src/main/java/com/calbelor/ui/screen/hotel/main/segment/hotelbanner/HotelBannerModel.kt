/*
 * Banner segment states; Empty is the only one defined.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelbanner

import com.calbelor.ui.screen.hotel.Model

/**
 * State of the banner segment above the best offer.
 */
sealed class HotelBannerModel : Model() {

    object Empty : HotelBannerModel()
}
