package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.Model

/**
 * The row shown when the hotel could not be loaded.
 */
object ErrorModel : Model()
