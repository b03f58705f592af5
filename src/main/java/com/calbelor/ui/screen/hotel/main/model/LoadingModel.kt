package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.Model

/**
 * The row shown while the rest of the hotel is loading.
 */
object LoadingModel : Model()
